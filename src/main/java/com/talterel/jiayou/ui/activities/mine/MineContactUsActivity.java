/*
 * Shows the company's contact details on a toolbar screen. When the screen is created it looks up
 * four text views and posts an "AboutUs" request. On a successful response it fills those views
 * with the company name, telephone, email and website from the returned data. A failed result
 * leaves the layout's default text unchanged.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.AboutUsInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;

public class MineContactUsActivity extends BaseToolBarActivity {

    private Context mContext;
    /**
     * Holds the most recent successful response. It stays null until the request returns
     * successfully.
     */
    private AboutUsInfo aboutUsInfo;
    private TextView companyName;
    private TextView telephone;
    private TextView email;

    private TextView website;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView's findViewById calls search
        // this content view.
        setContentView(R.layout.mine_about_contactus);
        mContext = this;
        initView();

    }


    private void initView() {
        companyName = (TextView) findViewById(R.id.mine_about_contactus_companyname);
        telephone = (TextView) findViewById(R.id.mine_about_contactus_companytell);
        email = (TextView) findViewById(R.id.mine_about_contactus_companyemail);
        website = (TextView) findViewById(R.id.mine_contactus_companywebsite);
        // The anonymous TypeToken subclass records the full generic type
        // ResponseModel<AboutUsInfo>. The handler needs this to deserialise the nested data
        // object, because erasure would lose it otherwise.
        JiaYouClient.post("AboutUs", new JiaYouHttpResponseHandler<AboutUsInfo>(mContext, new TypeToken<ResponseModel<AboutUsInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<AboutUsInfo> result) {
                // The callback fills the views only when the model reports success. Any other
                // result shows nothing, and the fields keep their layout text.
                if (result.isSuccess()) {
                    aboutUsInfo = result.getData();
                    companyName.setText(aboutUsInfo.getCompanyName());
                    telephone.setText(aboutUsInfo.getTelephone());
                    email.setText(aboutUsInfo.getEmail());
                    website.setText(aboutUsInfo.getWebsite());
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        TextView center_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Sets the centred toolbar title, which is a custom view rather than the standard toolbar
        // title.
        center_title.setText("联系我们");
    }
}
