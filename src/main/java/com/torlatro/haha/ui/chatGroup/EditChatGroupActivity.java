/*
 * Screen for creating a chat group (action 0) or editing one (action 1): it holds the group name,
 * the description, the avatar and a list of carpool points shown as child rows of pointContainer.
 * initView picks the mode, which sets the title, the button text and the submit listener. Edit
 * mode binds the ChatGroup passed in, or fetches it by chatGroupId. Each point row stores its Geo
 * as the view tag, so pointContainer is the only store of points; containsPoint, validateInput and
 * buildPointsJson all read those tags back. Location and image results arrive through the on...
 * handlers, which act only on RESULT_OK.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建或修改群聊天组
 * 
 */
public class EditChatGroupActivity extends BaseActionBarActivity {

	/**
	 * Mode read by initView and validateInput: 0 creates, 1 edits; any other value leaves
	 * actionBtn without a click listener.
	 */
	int	action;

	int						chatGroupId;

	ChatGroup				chatGroup;

	LinearLayout			pointContainer;

	CircleNetWorkImageView	groupAvatar;

	TextView				leftWordsNotify;

	EditText				chatGroupNameInput;

	Button					actionBtn;

	EditText				chatGroupDesInput;

	/**
	 * Created once by createImagePicker; onCameraTaken, onImagePicked, onImageCropped and
	 * cancelHideTimer dereference it, so createImagePicker must run before any of them.
	 */
	private PhotoPicker		imagePicker;
	String					avatarPath;
	File					avatarFile;

	int						innerMargin;
	int						radiusSmall;

	GroupRequests.UploadCallback callback = new UploadAvatarListener(this);

	private View.OnClickListener	submitClickListener	= new SubmitEditGroupClickListener(
															this);

	private View.OnClickListener	createClickListener	= new SubmitCreateGroupClickListener(
															this);

	/**
	 * 修改群组信息
	 */
	void bindGroup(ChatGroup group) {
		if (group != null) {
			chatGroupNameInput.setText(group.getGroup_name());
			chatGroupDesInput.setText(group.getGroup_desc());

			String avatarUrl = group.getGroup_avatar();
			if (StringUtils.isNotEmpty(avatarUrl)) {
				loadAvatar(avatarUrl);
			}

			// Clearing first means binding a group again replaces the point rows instead of
			// appending a second copy.
			pointContainer.removeAllViews();
			List<Geo> pointList = group.getPois();
			if (pointList != null && !pointList.isEmpty()) {
				for (Geo geo : pointList) {
					addPointView(geo);
				}
			}
		}
	}

	private void addPointView(Geo geo) {
		if (geo != null) {
			View itemView = getLayoutInflater().inflate(R.layout.item_point_view,
					pointContainer, false);

			View deleteBtn = itemView.findViewById(R.id.delete);
			// The delete button and the row carry the same Geo; containsPoint and buildPointsJson
			// read the row's tag.
			deleteBtn.setTag(geo);
			deleteBtn.setOnClickListener(new RemoveViewClickListener(this));

			TextView contentText = (TextView) itemView.findViewById(R.id.content);
			contentText.setText(geo.address);

			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Only rows after the first get a top margin of innerMargin, so the first row sits
			// flush with the container top.
			if (pointContainer.getChildCount() > 0) {
				params.setMargins(0, innerMargin, 0, 0);
			}

			itemView.setTag(geo);
			pointContainer.addView(itemView, params);
		}
	}

	private void loadAvatar(String avatarUrl) {
		groupAvatar
				.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		groupAvatar
				.setImageUrl(avatarUrl, HahaApplication.getInstance()
						.getImageLoader());
	}

	/**
	 * show message dialog
	 */
	final void showMessageDialog(String message) {
		// The cancel button is hidden, so OK, handled by ResultOkClickListener, is the dialog's
		// only button.
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
				.setContent(message).setHiddenCancelButton(true)
				.build();

		dialog.setOkListener(new ResultOkClickListener(this));
		DialogUtils.showDialog(this, dialog, "finish");
	}

	final void showGroupCreatedDialog(String message) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
				.setContent(message)
				.setCancelButtonText("确定").setOkButtonText("查看我的群组").build();
		// The cancel-side button is relabelled and closes through ResultOkFinishClickListener,
		// while the OK-side button goes to OpenMyGroupClickListener.
		dialog.setCancelListener(new ResultOkFinishClickListener(this));
		dialog.setOkListener(new OpenMyGroupClickListener(this));
		DialogUtils.showDialog(this, dialog, "finish");
	}

	private void createImagePicker() {
		if (imagePicker == null) {
			imagePicker = new AvatarPickCallback(this, this);
		}
	}

	private void initEditMode() {
		getSupportActionBar().setTitle(R.string.title_activity_edit_chat_group);
		actionBtn.setText(R.string.app_submit);
		actionBtn.setOnClickListener(submitClickListener);
		// A group passed in the intent is shown at once; only when there is none is its detail
		// requested by chatGroupId.
		if (chatGroup == null) {
			loadGroupFromServer();
		} else {
			bindGroup(chatGroup);
		}
	}

	private void loadGroupFromServer() {
		showLoading();
		addRequest(GroupRequests.getGroupDetail(chatGroupId,
				new GroupInfoResponseListener(this),
				new EditGroupErrorListener(this)), this);
	}

	private void initCreateMode() {
		getSupportActionBar().setTitle(R.string.title_activity_create_chat_group);
		actionBtn.setText(R.string.app_create);
		actionBtn.setOnClickListener(createClickListener);
	}

	/**
	 * 校验输入信息是否符合要求
	 */
	final boolean validateInput() {
		// Checks run in order and stop at the first failure: name, description, avatar (create
		// mode only), then at least one point. Example: with an empty name and no points, only the
		// name field is flagged.
		String groupName = chatGroupNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(groupName)) {
			chatGroupNameInput.setError("群名称不能为空");
			chatGroupNameInput.requestFocus();
			return false;
		}

		String des = chatGroupDesInput.getText().toString().trim();
		if (TextUtils.isEmpty(des)) {
			chatGroupDesInput.setError("群简介不能为空");
			chatGroupDesInput.requestFocus();
			return false;
		}

		// Only creation requires a chosen avatar; in edit mode an empty avatarPath passes.
		if (this.action == 0 && TextUtils.isEmpty(avatarPath)) {
			showLongToast("必须设置群头像");
			return false;
		}

		if (pointContainer.getChildCount() == 0) {
			showLongToast("必须设置拼车地点");
			return false;
		}

		return true;
	}

	/**
	 * 生成拼车点list
	 */
	final String buildPointsJson() {
		// An empty container yields an empty string rather than "[]".
		if (pointContainer.getChildCount() == 0) {
			return "";
		}

		String json = null;
		try {
			JSONArray array = new JSONArray();
			JSONObject object;
			Geo geo;
			int size = pointContainer.getChildCount();
			for (int i = 0; i < size; i++) {
				View child = pointContainer.getChildAt(i);
				geo = (Geo) child.getTag();

				object = new JSONObject();
				// A Geo without a name sends its address as the name.
				object.put("name", TextUtils.isEmpty(geo.name) ? geo.address : geo.name);
				object.put("address", geo.address);
				object.put("lat", geo.lat);
				object.put("lng", geo.lng);
				object.put("city", geo.city);

				array.put(object);
			}
			// If a JSONException is thrown, json keeps its null value and null is returned.
			json = array.toString();
		} catch (JSONException e) {
		}
		return json;
	}

	void onPointPicked(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// The chosen Geo arrives under "haha_extra_data"; a point that Geo.equals matches in
			// an existing row is rejected with a toast.
			Geo tag = (Geo) data.getSerializableExtra("haha_extra_data");
			if (!containsPoint(tag)) {
				addPointView(tag);
			} else {
				showLongToast("已添加过该拼车点");
			}
		}
	}

	/**
	 * Linear scan over the row tags, calling equals on each stored Geo; returns false for an empty
	 * container.
	 */
	boolean containsPoint(Geo targetGeo) {
		int size = pointContainer.getChildCount();
		Geo geo;
		View childView = null;
		for (int i = 0; i < size; i++) {
			childView = pointContainer.getChildAt(i);
			geo = (Geo) childView.getTag();
			if (geo.equals(targetGeo)) {
				return true;
			}
		}
		return false;
	}

	void onCameraTaken(int resultCode) {
		if (resultCode == Activity.RESULT_OK) {
			this.imagePicker.onCameraResult();
		}
	}

	void onImagePicked(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			this.imagePicker.onPickResult(data);
		}
	}

	void onImageCropped(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			this.imagePicker.onCropResult(data);
		}
	}
	
	
	void initTipView() {
		int length = chatGroupDesInput.getText().toString().length();
		// Remaining count is 250 minus the current length; for example, 40 characters shows 210.
		leftWordsNotify.setText("还可以输入 " + String.valueOf(250 - length) + " 字");
	}
	
	
	/**
	 * Launches ChooseLocationActivity with request code 0, which onActivityResult routes to
	 * onPointPicked.
	 */
	void getPageName() {
		Intent intent = new Intent(this, ChooseLocationActivity.class);
		intent.setAction("hahapinche_action_need_callback");
		intent.putExtra("extra_query_hint", "添加拼车点");
		intent.putExtra("extra_type", 1);
		startActivityForResult(intent, 0);
	}
	
	
	void cancelHideTimer() {
		// Caps the image at 1024 and sets a square crop as wide as the screen in pixels, e.g. 1080
		// x 1080 on a 1080-pixel-wide display.
		this.imagePicker.setMaxSize(1024);
		int defaultWith = getResources().getDisplayMetrics().widthPixels;
		this.imagePicker.setCropSize(defaultWith, defaultWith);
		this.imagePicker.pick();
	}
	
	
	/**
	 * Only makes sure the picker exists.
	 */
	void removeTipView() {
		createImagePicker();
	}

	void initView() {
		if (this.action == 0) {
			initCreateMode();
		} else if (this.action == 1) {
			initEditMode();
		}
		
		// Runs in both modes; when a group came in the intent, bindGroup has already filled the
		// description, so the count reflects it.
		initTipView();
	}

}
