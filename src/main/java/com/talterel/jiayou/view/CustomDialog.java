/*
 * Builds and shows an AlertDialog subclass whose message text can be aligned. The static show
 * overloads fill a Builder, which creates the dialog with a message gravity kept in a field.
 * onCreate then applies that gravity to the framework's message view. The shorter overloads
 * default to the buttons 确定 and 取消 and to centred text.
 */
package com.talterel.jiayou.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Confirm dialog: a message and up to two buttons. A null button text leaves that button out; a
 * null listener only closes the dialog, as every button click does.
 */
public class CustomDialog extends AlertDialog {
    /**
     * Set in the constructor and kept until onCreate, where it is applied to the message view.
     */
    private int messageGravity;

    protected CustomDialog(Context context, int messageGravity) {
        super(context);
        this.messageGravity = messageGravity;
    }

    /**
     * "确定" runs positiveListener, "取消" runs negativeListener.
     */
    public static void show(Context context, String message, DialogInterface.OnClickListener positiveListener,
                            DialogInterface.OnClickListener negativeListener) {
        show(context, message, "确定", "取消", positiveListener, negativeListener);
    }

    public static void show(Context context, String message, String positiveText, String negativeText,
                            DialogInterface.OnClickListener positiveListener,
                            DialogInterface.OnClickListener negativeListener) {
        show(context, message, positiveText, negativeText, positiveListener, negativeListener, Gravity.CENTER);
    }

    public static void show(Context context, String message, String positiveText, String negativeText,
                            DialogInterface.OnClickListener positiveListener,
                            DialogInterface.OnClickListener negativeListener, int messageGravity) {
        Builder builder = new Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        // The gravity goes to create, so it is in the dialog's field before show() leads to
        // onCreate reading it.
        builder.create(messageGravity).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, since it builds the layout that findViewById searches.
        super.onCreate(savedInstanceState);
        // The message view exists once the dialog is created, so its gravity is set here.
        TextView messageView = (TextView) findViewById(android.R.id.message);
        messageView.setGravity(messageGravity);
    }

    /**
     * Collects the message and the text and listener of each button. The setters return this for
     * chaining, and nothing is built until create is called.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * messageGravity places the message text, e.g. Gravity.CENTER or Gravity.LEFT for long
         * texts.
         */
        public CustomDialog create(int messageGravity) {
            // Each call to create makes a new dialog, so one Builder can produce several dialogs
            // with the same content.
            CustomDialog dialog = new CustomDialog(context, messageGravity);
            dialog.setMessage(message);
            if (positiveText != null) {
                // BUTTON_POSITIVE and BUTTON_NEGATIVE come from DialogInterface through
                // AlertDialog. setButton pairs each text with its listener.
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
