/*
 * Lets the user post a first comment on an order or add an append to an existing one. The intent's
 * status, orderId and orderCommentInfo extras decide which layout is shown. Status 0 shows empty
 * rating bars and a text box. Status 1 shows the stored comment with an append box. Status 2 shows
 * the comment and its appended text with the submit button hidden. On submit, the comment object
 * is built or reused and posted to "AddComment"; success closes the screen, and failure shows the
 * server's message.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.CommentType;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;

public class AddCommentActivity extends BaseToolBarActivity {

    private Context mContext;
    /**
     * Stays -1 until initData reads the extra. A value other than 0, 1 or 2 leaves both layouts as
     * inflated.
     */
    private int status = -1;
    /**
     * Status 0 replaces this with a new object on submit; any other status edits the passed-in
     * object in place and sends it.
     */
    private OrderCommentInfo orderCommentInfo;
    private TextView add;
    private TextView addContent;
    private TextView comment;
    private Button commit;
    private RatingBar commentAttitude;
    private RatingBar commentEnvironment;
    private EditText commentEdit;
    private TextView commentEditHint;
    private View commentLayout;
    private View notCommentLayout;
    private RatingBar notCommentAttitude;
    private EditText notCommentEdit;
    private TextView notCommentEditHint;
    private TextView dateTv;
    private RatingBar notCommentEnvironment;
    /**
     * Defaults to -1 when the extra is absent and is used only when building a new comment for
     * status 0.
     */
    private long orderId;
    private View addLayout;
    private static final String TAG = AddCommentActivity.class.getSimpleName();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_addcomment);
        mContext = this;
        initView();
        // initView must run first, because initData changes visibility and text on views that
        // initView looks up.
        initData();
    }

    private void initData() {
        status = getIntent().getIntExtra("status",-1);
        orderId = getIntent().getLongExtra("orderId",-1);
        // May be null. Cases 1 and 2 check before filling in the stored comment.
        orderCommentInfo = (OrderCommentInfo) getIntent().getSerializableExtra("orderCommentInfo");
        switch (status){
//            status  0:未评价；1:已评价；2:已追加
            case 0:
                notCommentLayout.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
                break;
            case 1:
                notCommentLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                if (orderCommentInfo!=null){
                    comment.setText(orderCommentInfo.getContent());
                    commentAttitude.setRating(orderCommentInfo.getServiceAttitudeRate());
                    commentEnvironment.setRating(orderCommentInfo.getEnvironmentRate());
                    dateTv.setText(orderCommentInfo.getCreateTime());
                }

                break;
            case 2:
                notCommentLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                // Status 2 is read-only: submit and the append input are hidden and the append
                // text is shown instead.
                commit.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                addContent.setVisibility(View.VISIBLE);
                add.setTextColor(getResources().getColor(R.color.yellow2));
                if (orderCommentInfo!=null){
                    comment.setText(orderCommentInfo.getContent());
                    commentAttitude.setRating(orderCommentInfo.getServiceAttitudeRate());
                    commentEnvironment.setRating(orderCommentInfo.getEnvironmentRate());
                    dateTv.setText(orderCommentInfo.getCreateTime());
                    // The appended text comes from the comment's child object.
                    addContent.setText(orderCommentInfo.getChild().getContent());
                }
                break;
        }
    }

    private void initView() {
        commit = (Button) findViewById(R.id.mine_addcomment_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 means this is a first comment, sent again as one after a rejected try;
                // otherwise the text typed here is sent as an append to the existing comment.
                if (status==0){
                    // The text is trimmed before the length check, so " a " counts as 1 character
                    // and is rejected.
                    String content = notCommentEdit.getText().toString().trim();
                    float attitudeRate = notCommentAttitude.getRating();
                    float environmentRate = notCommentEnvironment.getRating();
                    // Fewer than two characters after trimming is refused with a toast and nothing
                    // is sent; for example "好" (length 1) stops here, while "很好" (length 2)
                    // passes.
                    if (content.length() < 2 || Utils.isEmpty(content)) {
                        ToastUtils.showShort(mContext, "评价字数最少2位");
                        return;
                    } else {
                        // A new object carries the order id, both ratings and the text, typed
                        // Master to mark it as the primary comment.
                        orderCommentInfo = new OrderCommentInfo();
                        orderCommentInfo.setOrderId(orderId);
                        orderCommentInfo.setServiceAttitudeRate(attitudeRate);
                        orderCommentInfo.setEnvironmentRate(environmentRate);
                        orderCommentInfo.setContent(content);
                        orderCommentInfo.setType(CommentType.Master);
                    }
                }else {
                    LogUtil.e(TAG,"订单ID："+orderCommentInfo.getOrderId());
                    // Same two-character rule as above, applied to the append box.
                    String content = commentEdit.getText().toString().trim();
                    if (content.length() < 2 || Utils.isEmpty(content)) {
                        ToastUtils.showShort(mContext, "评价字数最少2位");
                        return;
                    }else {
                        // The existing object is reused, so its order id and ratings are sent
                        // unchanged. Only the text, the Append type and the parent id (set to the
                        // existing comment's own id) change.
                        orderCommentInfo.setContent(content);
                        orderCommentInfo.setType(CommentType.Append);
                        orderCommentInfo.setParentId(orderCommentInfo.getId());
                    }
                }

                // The object is sent as JSON. The TypeToken lets the handler parse the reply as
                // ResponseModel<OrderCommentInfo>.
                JiaYouClient.postJson("AddComment", orderCommentInfo, new JiaYouHttpResponseHandler<OrderCommentInfo>(mContext,new TypeToken<ResponseModel<OrderCommentInfo>>(){}) {
                    @Override
                    public void onSuccess(ResponseModel<OrderCommentInfo> model) {
                        LogUtil.e(TAG,model.toString());
                        if (model.isSuccess()) {
                            // The screen closes only on success, so after a failure the typed text
                            // stays and the user can press submit again.
                            finish();
                        } else {
                            // The server's message is shown as is.
                            ToastUtils.showShort(mContext, model.getMessage());
                        }
                    }
                });
            }
        });
        commentLayout = findViewById(R.id.mine_addcomment_commentlayout);
        notCommentLayout = findViewById(R.id.mine_addcomment_notcommentlayout);
        notCommentAttitude = (RatingBar) findViewById(R.id.mine_addcomment_notcommentlayout_attitude);
        notCommentEnvironment = (RatingBar) findViewById(R.id.mine_addcomment_notcommentlayout_environment);
        notCommentEditHint = (TextView) findViewById(R.id.mine_addcomment_notcommentlayout_edithint);
        notCommentEdit = (EditText) findViewById(R.id.mine_addcomment_notcommentlayout_edit);
        // Updates the counter after each edit to the first-comment box.
        notCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces count here but are dropped on submit. For
                // example, 37 typed characters show "37/100".
                notCommentEditHint.setText(notCommentEdit.getText().length()+"/100");
            }
        });
        dateTv = (TextView) findViewById(R.id.mine_addcomment_commentlayout_date);
        commentAttitude = (RatingBar) findViewById(R.id.mine_addcomment_commentlayout_attitude);
        commentEnvironment = (RatingBar) findViewById(R.id.mine_addcomment_commentlayout_environment);
        comment = (TextView) findViewById(R.id.mine_addcomment_commentlayout_comment);
        commentEditHint = (TextView) findViewById(R.id.mine_addcomment_commentlayout_edithint);
        commentEdit = (EditText) findViewById(R.id.mine_addcomment_commentlayout_edit);
        // The same live counter, for the append box.
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commentEditHint.setText(commentEdit.getText().length()+"/100");
            }
        });
        // In status 2 this label turns yellow to mark that an append exists.
        add = (TextView) findViewById(R.id.mine_addcomment_commentlayout_add);
        addLayout = findViewById(R.id.mine_addcomment_commentlayout_addlayout);
        addContent = (TextView) findViewById(R.id.mine_addcomment_commentlayout_addcontent);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title is the same for all three statuses.
        titleTv.setText("发表评价");
    }
}
