// Stand-in for RongCloud IMKit's ConversationFragment (not served here): the chat screen of the
// conversation named by its activity's rong://<package>/conversation/<type>?targetId= data: the
// message list (from onResolveAdapter), a text box with Send, "Hold to talk" (records and sends a
// voice message) and Image (system picker, then sends an image message).
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Builds its own screen from plain widgets (a list, a text box and three buttons) in place of
 * IMKit's input extension, and reloads the whole history of the conversation into the adapter on
 * every change notice while resumed; images and voice are first uploaded and then sent as URL
 * messages once the upload succeeds.
 */
public class ConversationFragment extends Fragment {
    private static final int PICK_IMAGE = 7001;
    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView list;
    private EditText input;
    private MediaRecorder recorder;
    private File voiceFile;
    private long voiceStart;
    private final Runnable refresh = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        type = Conversation.ConversationType.fromName(data.getLastPathSegment());
        targetId = data.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(getContext());
        list.setDivider(null);
        adapter = onResolveAdapter(getContext());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        Button voice = new Button(getContext());
        voice.setText("Hold to talk");
        voice.setOnTouchListener((v, e) -> {
            onVoiceInputToggleTouch(v, e);
            return true;
        });
        input = new EditText(getContext());
        Button image = new Button(getContext());
        image.setText("Image");
        image.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(v -> onSendToggleClick(v, input.getText().toString()));
        bar.addView(voice);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(image);
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().setViewing(type, targetId);
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        RongIM.getInstance().addChangeListener(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().setViewing(null, null);
        RongIM.getInstance().removeChangeListener(refresh);
    }

    private void refresh() {
        adapter.removeAll();
        for (Message m : RongIM.getInstance().getHistory(type, targetId)) adapter.add(new UIMessage(m));
        adapter.notifyDataSetChanged();
        list.setSelection(adapter.getCount() - 1);
    }

    public MessageListAdapter onResolveAdapter(android.content.Context context) {
        return new MessageListAdapter(context);
    }

    private void send(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
    }

    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty()) return;
        send(TextMessage.obtain(text));
        input.setText("");
    }

    /** Press: start recording; release: stop and send the recording (at least 1 s); cancel: drop it. */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            try {
                voiceFile = File.createTempFile("voice", ".amr", getContext().getCacheDir());
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(voiceFile.getPath());
                recorder.prepare();
                recorder.start();
                voiceStart = System.currentTimeMillis();
            } catch (Exception e) {
                recorder = null;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
            if (action == MotionEvent.ACTION_CANCEL) return;
            // A recording shorter than one second is still sent, counted as 1 s, whereas IMKit
            // drops it and tells the user the recording was too short.
            final int seconds = (int) Math.max(1, (System.currentTimeMillis() - voiceStart) / 1000);
            try (InputStream in = new FileInputStream(voiceFile)) {
                RongIM.getInstance().upload(read(in), onUploaded(url -> send(VoiceMessage.obtain(url, seconds))));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            LinkedHashMap<String, Integer> picked = new LinkedHashMap<>();
            picked.put(data.getData().toString(), 1);
            onImageResult(picked, false);
        }
    }

    /**
     * isOrigin is ignored and each picked image is uploaded as read, whereas IMKit uses it to
     * choose between sending the original and a compressed image.
     */
    public void onImageResult(LinkedHashMap<String, Integer> selectMediaIds, boolean isOrigin) {
        for (Map.Entry<String, Integer> e : selectMediaIds.entrySet()) {
            try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(e.getKey()))) {
                RongIM.getInstance().upload(read(in), onUploaded(url -> send(ImageMessage.obtain(url))));
            } catch (Exception ignored) {
            }
        }
    }

    public void onResendItemClick(Message message) {
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        send(message.getContent());
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private interface UrlAction {
        void run(String url);
    }

    private static RongIMClient.ResultCallback<String> onUploaded(UrlAction action) {
        return new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                action.run(url);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
    }
}
