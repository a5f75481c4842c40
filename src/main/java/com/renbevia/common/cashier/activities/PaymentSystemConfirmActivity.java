/*
 * Runs a payment system's confirmation page in a WebView built in code and reports the outcome to
 * the starting activity. onCreate reads a PaymentSystemConfirmModel from the intent and opens its
 * action URL. For the "post" method it sends the fields as a form body, and for any other method
 * it appends them as query parameters. Navigation stays inside the WebView until a URL containing
 * "@payment" appears; that URL is returned in RETURN_DATA and the screen closes.
 */
package com.renbevia.common.cashier.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.renbevia.common.R;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.cashier.model.PaymentSystemConfirmField;
import com.renbevia.common.cashier.model.PaymentSystemConfirmModel;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class PaymentSystemConfirmActivity extends BaseCashierActivity {
    public static final String PAYMENT_SYSTEM_CONFIRM_ITEM = "paymentSystemConfirmItem";
    public static String RETURN_DATA = "returnData";
    public static String BACK_PRESSED = "backPressed";
    /**
     * Both the payment result and the deposit back press use this code, which has the same value
     * as Activity.RESULT_CANCELED, so the caller tells them apart by the RETURN_DATA string.
     */
    public static int RESULT_CODE = 0;
    private WebView webview;

    /**
     * Counts finished page loads; once it is above zero, no new progress dialog is created.
     */
    private int loadCount = 0;
    /**
     * Stays false unless the intent carries the "isFromDeposit" extra. When true, it turns on
     * redirect tracking and the result-returning back press.
     */
    private boolean isFromDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("isFromDeposit")){
            isFromDeposit= getIntent().getBooleanExtra("isFromDeposit",true);
        }

        if (getIntent().hasExtra(PAYMENT_SYSTEM_CONFIRM_ITEM)) {
            PaymentSystemConfirmModel paymentSystemConfirmModel = getIntent().getParcelableExtra(PAYMENT_SYSTEM_CONFIRM_ITEM);

            if (paymentSystemConfirmModel != null) {
                try {
                    webview = new WebView(PaymentSystemConfirmActivity.this);
                    // Both settings are switched on before any content loads, so pages that rely
                    // on scripts and web storage work from the first request.
                    webview.getSettings().setDomStorageEnabled(true);
                    webview.getSettings().setJavaScriptEnabled(true);

                    webview.setWebChromeClient(new WebChromeClient());
                    setContentView(webview);

                    webview.setWebViewClient(new WebViewClient() {
                        ProgressDialog progressDialog;

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            System.out.println("Method: 2" + url);
                            // Every redirect other than the result URL is loaded in this WebView,
                            // and in the deposit flow each one is also tracked as a deposit
                            // redirect event.
                            if (!url.contains("@payment")) {
                                webview.setWebChromeClient(new WebChromeClient());
                                webview.loadUrl(url);
                                if(isFromDeposit){
                                    AppsFlyerManager.getInstance().trackDepositRedirectEvent(PaymentSystemConfirmActivity.this);

                                }


                            } else {
                                // The payment result URL ends this screen and is passed back to the caller
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra(RETURN_DATA, url);
                                setResult(RESULT_CODE, resultIntent);
                                finish();
                            }

                            return false;
                        }

                        @Override
                        public void onLoadResource(WebView view, String url) {
                            // Only resources loaded before the first page finishes can create the
                            // dialog. The null check stops a second dialog while one exists.
                            if (progressDialog == null && loadCount == 0) {
                                progressDialog = new ProgressDialog(PaymentSystemConfirmActivity.this, R.style.MyProgressDialog);
                                progressDialog.setMessage("Loading");
                                // Skipped when the activity is closing, so no dialog is attached
                                // to a window that is going away.
                                if (!isFinishing()) {
                                    progressDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            try {
                                // Incrementing first makes the count at least 1. The dismissal is
                                // therefore scheduled after every finished page, and
                                // onLoadResource creates no further dialog.
                                loadCount++;
                                if (loadCount > 0) {
                                    // The dialog stays up 3000 ms after the page finishes. The
                                    // checks inside run at that later time, because by then the
                                    // dialog may already be gone or the activity finishing.
                                    new Handler().postDelayed(() -> {
                                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }, 3000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(PaymentSystemConfirmActivity.this);
                            String message = "SSL Certificate error.";
                            // Primary error codes not listed here keep the generic message.
                            switch (error.getPrimaryError()) {
                                case SslError.SSL_UNTRUSTED:
                                    message = "The certificate authority is not trusted.";
                                    break;
                                case SslError.SSL_EXPIRED:
                                    message = "The certificate has expired.";
                                    break;
                                case SslError.SSL_IDMISMATCH:
                                    message = "The certificate Hostname mismatch.";
                                    break;
                                case SslError.SSL_NOTYETVALID:
                                    message = "The certificate is not yet valid.";
                                    break;
                            }
                            // Cancelling refuses the page with the bad certificate; the alert only
                            // informs the user and offers no way to proceed.
                            handler.cancel();

                            builder.setTitle("SSL Certificate Error");
                            builder.setMessage(message);
                            builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());
                            final AlertDialog dialog = builder.create();
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }
                    });

                    String method = paymentSystemConfirmModel.getPaymentSystemConfirmItem().getMethod();
                    // pageData is used only by the POST branch; the GET branch builds its URL from
                    // the same fields below.
                    String pageData = getPaymentPageData(paymentSystemConfirmModel.getPaymentSystemConfirmItem().getFields(), paymentSystemConfirmModel.getPaymentSystemConfirmItem().getMethod());
                    String action = paymentSystemConfirmModel.getPaymentSystemConfirmItem().getAction();
                    // The method is compared case-insensitively, so "POST" and "Post" also take
                    // this branch. A null method throws here, and the catch finishes the activity.
                    if (method.toLowerCase().equals("post")) {
                        // postUrl sends the encoded bytes as the body of a POST request to the
                        // action URL.
                        webview.postUrl(action, pageData.getBytes(StandardCharsets.UTF_8));
                    } else {
                        // Each field becomes a query parameter on the action URL, encoded by
                        // Uri.Builder; for example, a field with key "id" and value "7" adds
                        // "id=7".
                        Uri.Builder uriBuilder = Uri.parse(paymentSystemConfirmModel.getPaymentSystemConfirmItem().getAction()).buildUpon();

                        for (PaymentSystemConfirmField field : paymentSystemConfirmModel.getPaymentSystemConfirmItem().getFields()) {
                            uriBuilder.appendQueryParameter(field.getKey(), field.getValue());
                        }

                        webview.loadUrl(uriBuilder.build().toString());
                    }
                } catch (Exception e) {
                    finish();
                }
            }
        }
    }

    /**
     * For the "post" type, joins the fields as URL-encoded key=value pairs separated by "&". For
     * example, the fields (a, 1) and (b, x y) give "a=1&b=x%20y&", which is trimmed to
     * "a=1&b=x%20y". An empty field list gives an empty string, and any other type ignores the
     * fields and returns a fixed string built by Uri.Builder.
     */
    public String getPaymentPageData(List<PaymentSystemConfirmField> fields, String type) {
        StringBuilder urlData = new StringBuilder();
        if (type.toLowerCase().equals("post")) {
            for (int i = 0; i < fields.size(); i++) {
                urlData.append(Uri.encode(fields.get(i).getKey())).append("=").append(Uri.encode(fields.get(i).getValue())).append("&");
            }
            // Drops the trailing "&" left by the loop; with no fields the builder is empty and
            // nothing is cut.
            if (!urlData.toString().equals("") && urlData.length() > 1) {
                urlData = new StringBuilder(urlData.substring(0, urlData.length() - 1));
            }
        } else {
            Uri.Builder uriBuilder = Uri.parse("http://...").buildUpon();

            return uriBuilder.appendQueryParameter("key","val").build().toString();

        }

        return urlData.toString();
    }

    @Override
    public void onBackPressed() {
        // In the deposit flow the caller receives "status=backPressed" through RETURN_DATA, the
        // same extra the payment result uses; other flows close the normal way.
        if(isFromDeposit){
            Intent resultIntent = new Intent();
            resultIntent.putExtra(RETURN_DATA, "status="+BACK_PRESSED);
            setResult(RESULT_CODE, resultIntent);
            finish();
        }else {
            super.onBackPressed();

        }

    }
}
