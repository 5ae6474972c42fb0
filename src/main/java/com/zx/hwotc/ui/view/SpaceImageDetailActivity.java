/*
 * Full-screen image viewer: onCreate reads the source and a starting rectangle from intent extras
 * and builds a ZoomImageView that animates from that rectangle. A local source is set as a URI
 * directly; a remote URL is handed to LoadImageThread. checkUrl issues a GET and posts the URL and
 * a success flag to handler. Back press plays the view's exit animation with a FinishCallback, and
 * from the order screen the back key also sets a result.
 */
package com.zx.hwotc.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SpaceImageDetailActivity extends BaseActivity {
    private final String tag = "SpaceImageDetailActivity";

    ZoomImageView imageView = null;
    String pictureUrl = "";
    private int locationX, locationY, imageWidth, imageHeight;
    private boolean isNative;
    //是否来自我的订单
    boolean isFromMyOrder = false;
    /**
     * Result code passed to setResult when leaving from the order screen.
     */
    int resultCode = 500;
    boolean useOriginal = false;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Without extras the fields keep their defaults: an empty URL and a zero-size start
        // rectangle at 0,0.
        if (getIntent().getExtras() != null) {
            isNative = getIntent().getBooleanExtra("isNative", false);
            pictureUrl = getIntent().getStringExtra("pictureUrl");
            locationX = getIntent().getIntExtra("locationX", 0);
            locationY = getIntent().getIntExtra("locationY", 0);
            imageWidth = getIntent().getIntExtra("width", 0);
            imageHeight = getIntent().getIntExtra("height", 0);
            isFromMyOrder = getIntent().getBooleanExtra("isFromMyOrder", false);
        }
        imageView = new ZoomImageView(this);
        imageView.setStartRect(imageWidth, imageHeight, locationX, locationY);
        imageView.startEnterAnimation();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        if (isNative) {
            Uri uri = Uri.parse(pictureUrl);
            imageView.setImageURI(uri);
        } else {
            // If an empty pictureUrl reaches checkUrl, new URL throws MalformedURLException, an
            // IOException, so the message carries isCheck false.
            checkUrlAsync(pictureUrl);
            LogUtil.logVerbose(tag, "pictureUrl:" + pictureUrl);
        }
        imageView.setOnClickListener(new ImageClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // Only while finishing; turns off the system exit transition so just the view's own
            // exit animation shows.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here.
        imageView.setFinishCallback(new FinishCallback(SpaceImageDetailActivity.this));
        imageView.startExitAnimation();
    }

    /**
     * Field initializers run when the activity is constructed, so handler exists before onCreate
     * starts any loading thread.
     */
    Handler handler = new SpaceImageHandler(this);

    void checkUrlAsync(String urlStr) {
        new LoadImageThread(this, urlStr).start();
    }

    final void checkUrl(String urlStr) {
        URL url;
        HttpURLConnection connection = null;
        boolean result = false;
        try {
            url = new URL(urlStr);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            LogUtil.logVerbose(tag, "getResponseCode:"
                    + connection.getResponseCode());
            // The second getResponseCode returns the status already read; it sends no new request.
            if (connection.getResponseCode() == 200) {
                result = true;
            } else {
                // A failed "_big" URL sets useOriginal but still reports isCheck false; other
                // failures just report false.
                if (urlStr.contains("_big")) {
                    useOriginal = true;
                } else {
                    result = false;
                }
            }
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The handler receives the checked URL and the boolean under "urlStr" and "isCheck".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("urlStr", urlStr);
        map.put("isCheck", result);
        Message msg = new Message();
        msg.obj = map;
        handler.sendMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for the back key when opened from the order screen; the result is set before the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromMyOrder) {
            Intent intent = new Intent();
            intent.putExtra("isFromSpaceImageDetailActivity", true);
            setResult(resultCode, intent);
        }

        return super.onKeyDown(keyCode, event);
    }
}
