/*
 * Displays a PDF given by URL. It reuses a copy already in the app's download directory, or else
 * downloads the file there first and then shows it. The local file name is the last segment of the
 * URL, and initData and downloadPdf both use that name so that later openings find the cached
 * file. showPdfFile loads the file into the PDFView starting at currentPage, and onPageChanged
 * keeps currentPage up to date.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.frame.compiler.utils.FileUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

import storage.AppPaths;

import java.io.File;

import app.auth.FileDownloader;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

/**
 * PDF查看页
 */

public class PdfViewActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener, OnPageErrorListener {
    public static void start(Context context, String pdfUrl) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("url", pdfUrl);
        context.startActivity(intent);
    }

    public PDFView pdfView;
    public String pdfUrl; //网络pdf文件地址

    /**
     * 当前页码（翻页后页码会变化）
     */
    public Integer currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initData() {
        pdfUrl = getIntent().getStringExtra("url");
        super.initData();
        // The file name is everything after the last '/', so a URL path ending in /a/b.pdf gives
        // b.pdf. If there is no '/', lastIndexOf returns -1 and the whole string is used.
        int index = pdfUrl.lastIndexOf("/");
        final String fileName = pdfUrl.substring(index + 1);
        // The local path depends only on the file name, so two URLs with the same last segment
        // share one local file.
        final String localFilePath = AppPaths.getDownloadDir() + fileName;

        if (FileUtils.existsAtPathOrUri(localFilePath)) {
            showPdfFile(new File(localFilePath));
        } else {
            showWaitDialog();
            downloadPdf(fileName);
        }
    }

    @Override
    public void initView() {
        super.initView();
        pdfView = (PDFView) findViewById(R.id.pdf_view);
    }

    /**
     * Renders pages from a local file starting at currentPage, with annotations, a scroll handle
     * and a spacing of 10 between pages. This activity receives the load, page-change and
     * page-error callbacks.
     */
    public final void showPdfFile(File file) {
        pdfView
                .fromFile(file)
                .defaultPage(currentPage)     //显示第几页
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    @Override
    public void loadComplete(int i) {

    }

    /**
     * 加载错误回调
     */
    @Override
    public void onPageError(int page, Throwable t) {
    }

    /**
     * 翻页回调
     * 监听当前页码
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
    }

    /**
     * pdf文件下载
     */
    public final void downloadPdf(final String fileName) {
        // Saves the file into the same directory under the same name that initData checks. On
        // failure only a toast is shown, and the view stays empty.
        FileDownloader.download(pdfUrl, "down_doc", AppPaths.getDownloadDir(), fileName, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file, String msg) {
                hideWaitDialog();
                showPdfFile(file);
            }

            @Override
            public void onFailure(String msg) {
                hideWaitDialog();
                showShortToast("文件下载失败");
            }
        });
    }
}
