/*
 * Renders ImgMessage items in the chat list. newView inflates a layout holding one ImageView and
 * caches it in a ViewHolder tag. bindView loads the message's image URL into that view and wires a
 * click that opens the full-size viewer with that single URL. The list summary is a fixed image
 * label taken from resources.
 */
package com.melrerex.kara.message.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrerex.kara.R;
import com.melrerex.kara.ui.photo.KisPhotoViewActivity;
import com.melrerex.kara.widget.imageloader.ImageLoader;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = ImgMessage.class, showReadState = true)
public class ImgCustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<ImgMessage> {

	/**
	 * Set from the context given to newView and reused by bindView, both for image loading and as
	 * the Activity for the viewer. newView must therefore run first, and that context must be an
	 * Activity or the cast in the click handler fails.
	 */
	Context context;

	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.iv_message_layout, null);
		ViewHolder holder = new ViewHolder();
		holder.image = view.findViewById(R.id.img);
		this.context = context;
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View v, int position, final ImgMessage content, UIMessage message) {
		final ViewHolder holder = (ViewHolder) v.getTag();
		ImageLoader.getInstance().load(content.getContent()).with(context)
		.error(R.drawable.rc_image_error)
		.placeholder(R.drawable.rc_image_error)
		.into(holder.image);

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toLargeImage((Activity) context, content.getContent(), holder.image);
			}
		});

	}

	class ViewHolder {
		ImageView image;
	}

	public void toLargeImage(Activity activity, String url, ImageView view) {
		// The viewer is launched with a one-item list at index 0, so only this message's image is
		// shown.
		List<String> picList = new ArrayList<>();
		picList.add(url);
		KisPhotoViewActivity.launch(activity,view,picList,0);
	}

	@Override
	public Spannable getContentSummary(ImgMessage data) {
		return new SpannableString(RongContext.getInstance().getResources().getString(R.string.rc_message_content_image));
	}

	@Override
	public void onItemClick(View view, int position, ImgMessage content, final UIMessage message) {

	}


}
