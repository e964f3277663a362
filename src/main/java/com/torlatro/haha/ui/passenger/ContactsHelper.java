/*
 * Helpers for the contacts screens: a stored flag that tells whether system contacts still need
 * copying, and an invite dialog for one contact. showInviteDialog builds InviteDialog with the
 * mobile number and name in its arguments. onCreate reads them back before onCreateDialog shows
 * the name. The cancel and invite buttons hand off to listener classes, and sendSms opens an SMS
 * app addressed to the stored number.
 */
package com.torlatro.haha.ui.passenger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torlatro.haha.R;
import com.torlatro.haha.util.DialogUtils;

public class ContactsHelper {
    

    /**
     * Reads need_copy_system_contacts from the private Contacts_Pre preferences; it is true until
     * something stores false.
     */
    public static boolean needCopySystemContacts(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Contacts_Pre", Context.MODE_PRIVATE);
        return preferences.getBoolean("need_copy_system_contacts", true);
    }
    
    public static class InviteDialog extends DialogFragment {
        
        private String mobile;
        private String name;

        /**
         * Mobile and name go into the arguments bundle so they survive the fragment being
         * re-created. The click listener is kept only in a field, so a re-created dialog has none.
         */
        public static InviteDialog newInstance(String mobile, String name,
                View.OnClickListener listener) {
            InviteDialog dialog = new InviteDialog();
            Bundle args = new Bundle();
            args.putString("mobile", mobile);
            args.putString("name", name);
            dialog.setArguments(args);
            dialog.setOnInviteListener(listener);
            return dialog;
        }
        
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_two_line, null, false);
            TextView first = (TextView)view.findViewById(R.id.firstLine);
            // Appending "" makes a null name show as the text "null" instead of throwing.
            first.setText(name + "");
            view.findViewById(R.id.cancel).setOnClickListener(new InviteDismissListener(this));
            view.findViewById(R.id.invite).setOnClickListener(new InviteConfirmListener(this));
            return new AlertDialog.Builder(getActivity()).setView(view).create();
        }
        
        View.OnClickListener inviteListener;
        public void setOnInviteListener(View.OnClickListener listener) {
            this.inviteListener = listener;
        }

        protected void sendSms() {
            String content = getString(R.string.send_msg) + "sms";
            Uri smsToUri = Uri.parse("smsto:" + mobile);
            Intent intent = new Intent(
                    android.content.Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", content );
            // resolveActivity returns null when no app handles smsto:, so a toast is shown instead
            // of launching and getting ActivityNotFoundException.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您的设备上没有安装短信应用", Toast.LENGTH_SHORT).show();
            }
        }
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The arguments exist here when the dialog was made through newInstance.
            mobile = getArguments().getString("mobile");
            name = getArguments().getString("name");
        }
    }
    
    
    public static void showInviteDialog(FragmentActivity activity, String mobile, String name, View.OnClickListener callback) {
        InviteDialog dialog = InviteDialog.newInstance(mobile, name, callback);
        DialogUtils.showDialog(activity, dialog, "dialog_invite");
    }

}
