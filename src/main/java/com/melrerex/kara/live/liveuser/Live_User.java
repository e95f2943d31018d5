/*
 * Retrofit declaration of a form-encoded POST that sends ss and userId and yields a LiveUser
 * reply.
 */
package com.melrerex.kara.live.liveuser;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Live_User {

	@FormUrlEncoded
	@POST("/spectator/rongYun/getUserInfos.do")
	Call<LiveUser> getCall(@Field("ss") String ss, @Field("userId") String userId);
}
