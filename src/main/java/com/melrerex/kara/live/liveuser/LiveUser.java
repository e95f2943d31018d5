/*
 * Holds the reply type of the user-info request declared in Live_User: an error code and message
 * plus a nested Result whose fields are all strings. It has only plain setters and getters.
 * Nothing validates or converts values, so numeric-looking fields such as silvers stay text, and a
 * field that was never set keeps its default.
 */
package com.melrerex.kara.live.liveuser;

public class LiveUser {

	private int errcode;
	private String errmsg;
	private Result result;

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public Result getResult() {
		return result;
	}

	/**
	 * Result is an inner class, not a static one. Each instance is therefore tied to an enclosing
	 * LiveUser, and code that builds one by hand needs an outer instance, as in liveUser.new
	 * Result().
	 */
	public class Result {

		private String id;
		private String ry_id;
		private String nickname;
		private String mini_avatar;
		private String live_id;
		private String live_status;
		private String silvers;

		public void setId(String id) {
			this.id = id;
		}

		public void setRy_id(String ry_id) {
			this.ry_id = ry_id;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setMini_avatar(String mini_avatar) {
			this.mini_avatar = mini_avatar;
		}

		public void setLive_id(String live_id) {
			this.live_id = live_id;
		}

		public void setLive_status(String live_status) {
			this.live_status = live_status;
		}

		public void setSilvers(String silvers) {
			this.silvers = silvers;
		}

		public String getId() {
			return id;
		}

		public String getRy_id() {
			return ry_id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getMini_avatar() {
			return mini_avatar;
		}

		public String getLive_id() {
			return live_id;
		}

		public String getLive_status() {
			return live_status;
		}

		public String getSilvers() {
			return silvers;
		}
	}
}
