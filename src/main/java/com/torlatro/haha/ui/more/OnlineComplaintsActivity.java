package com.torlatro.haha.ui.more;

import android.text.TextUtils;
import android.widget.EditText;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.Map;

/**
 * 在线投诉 / 意见反馈：填写内容和联系方式后提交给客服
 */
public class OnlineComplaintsActivity extends BaseActionBarActivity {

    public static final int TYPE_COMPLAINT = 0;

    public static final int TYPE_FEEDBACK = 1;

    EditText contentInput;

    EditText contactInput;

    int type = TYPE_COMPLAINT;

    void initViews() {
        setTitle(type == TYPE_FEEDBACK ? "意见反馈" : "在线投诉");
        contentInput.setHint(type == TYPE_FEEDBACK ? "请写下您的意见和建议" : "请描述您要投诉的问题");
    }

    /**
     * 提交投诉或反馈
     */
    void logout() {
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            contentInput.setError("内容不能为空");
            contentInput.requestFocus();
            return;
        }
        LoadingDialogUtils.showLoading(this, "正在提交…");
        Map<String, String> params = BaseRequest.newParams();
        params.put("content", content);
        params.put("contact", contactInput.getText().toString().trim());
        params.put("type", String.valueOf(type));
        addRequest(new StringResultRequest("Feedback", "add", params,
                new ComplaintSuccessCallback(this), new ComplaintResultCallback(this)));
    }
}
