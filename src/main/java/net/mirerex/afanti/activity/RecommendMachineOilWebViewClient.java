/*
 * Web view client for the recommend screen's detail view. When a page finishes loading, it hides
 * the detail progress bar and reveals the web view.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RecommendMachineOilWebViewClient extends WebViewClient {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilWebViewClient(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //加载完成后取消进度条显示
        activity.detailProgressBar.setVisibility(View.GONE);
        activity.detailWebView.setVisibility(View.VISIBLE);
    }
}
