/*
 * Shows one blog post. onCreate binds the views, reads the blog_id extra and calls goToInternet,
 * which builds a SOAP GetBlogDataByID request and hands it to ConnectionProvider with a Response
 * handler. The reply reaches Response.OnComplete, which writes the first blog's HTML body, its
 * title (to both title views) and its featured image into the screen. The views are bound before
 * the request is sent so the handler finds them set.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.Blog;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class BlogDetailActivity extends Activity implements AsyncResult{

    public ImageView img_back, img_deals;
    public ImageLoader imageLoader;
    public TextView tv_desc,tv_title_heder,tv_title;
    public String blog_id ="";
    /**
     * Replaced by a new ConnectionProvider on every goToInternet call.
     */
    public ConnectionProvider connectionProvider;
    public ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        imageLoader = ImageLoader.getInstance();
        img_back = (ImageView) findViewById(R.id.img_back);
        img_deals = (ImageView) findViewById(R.id.img_deals);
        tv_desc=(TextView)findViewById(R.id.tv_desc);
        tv_title_heder=(TextView)findViewById(R.id.tv_title_heder);
        tv_title=(TextView)findViewById(R.id.tv_title);
        // getStringExtra returns null when the extra is absent, replacing the empty default, and
        // the value is sent as is.
        blog_id=getIntent().getStringExtra("blog_id");
        progressBar=(ProgressBar)findViewById(R.id.progress);
        goToInternet(blog_id);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Sends a body with the single property blogID. The TypeToken describes the expected reply as
     * BaseData holding an ArrayList of Blog, the same shape OnComplete casts to.
     */
    public void goToInternet(String blog_id) {
        connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();
        SoapObject objSoap = new SoapObject("http://tempuri.org/", "GetBlogDataByID");
        objSoap.addProperty("blogID", blog_id);
        apiRequest.setSoapObject(objSoap);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("GetBlogDataByID");
        apiRequest.setEncrypted(true);
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<Blog>>>() {}.getType());
        try {
            // Only an encoding failure is caught; it is logged and the views keep their layout
            // defaults.
            connectionProvider.doHttpPostRequest(this, apiRequest,  new BlogDetailActivity.Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFinish(CustomTaskResultData taskResutlt) {

    }
    /**
     * An inner class, not static, so its callbacks can write to this activity's views.
     */
    public class Response extends ResponseControllerBase {
        public Response() {
        }

        public void OnComplete(APIResponseBase response, APIRequest apiRequest) {
            super.OnComplete(response, apiRequest);
        }

        /**
         * Of the overloads, only this APIBaseResponse one reads the reply; the others defer to
         * ResponseControllerBase.
         */
        public void OnComplete(APIBaseResponse response, APIRequest apiRequest) {
            super.OnComplete(response, apiRequest);
            ArrayList<Blog> lstBlog = (ArrayList) ((BaseData) response).getEntityObject();

            Log.i("Size","==>"+lstBlog.size());
            // An empty list, e.g. for a removed blog, leaves the screen as it is.
            if (lstBlog.size() == 0) return;

            // Only the first blog is shown. Html.fromHtml turns the post's markup into styled
            // text, so a body of <b>Hi</b> appears as a bold Hi.
            tv_desc.setText(Html.fromHtml(lstBlog.get(0).getBlog_post_data()));
            tv_title.setText(lstBlog.get(0).getBlog_title());
            tv_title_heder.setText(lstBlog.get(0).getBlog_title());
            // An empty URL keeps the image from the layout. Otherwise Glide shows
            // R.drawable.images until the download finishes, then scales the picture to fit inside
            // img_deals.
            if(lstBlog.get(0).getBlog_featured_image_live_url().length()>0){
                Glide.with(BlogDetailActivity.this)
                        .load(lstBlog.get(0).getBlog_featured_image_live_url())
                        .placeholder(R.drawable.images)
                        .fitCenter()
                        .into(img_deals);
            }
        }

        public void OnFail(APIResponseBase response, APIRequest apiRequest) {
            super.OnFail(response, apiRequest);
        }

        public void OnNoNetwork(APIResponseBase response, APIRequest apiRequest) {
            super.OnNoNetwork(response, apiRequest);
        }
    }


}
