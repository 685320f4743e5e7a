/* Stand-in for the shop server (not to be had): image upload (c=attachment&a=upload, multipart part
 * "file"). The file is kept and served at /upload/...; its address comes back in err_msg and err_dom.
 * The community's upload (c=attachment&a=file_upload) keeps it the same way and answers err_msg {url,
 * vthumb}. */
package com.zalravia.stubserver;

public class UploadArea extends Area {

    /** Largest file taken. */
    private static final int MAX_BYTES = 10 * 1024 * 1024;

    UploadArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("attachment", "upload", this::upload);
        r.on("attachment", "file_upload", this::fileUpload);
    }

    /** FileUploadBean: err_msg {url, vthumb}; a picture is its own thumbnail. */
    private Reply fileUpload(Req req) {
        String url = upload(req).dom;
        return Reply.ok(J.o("url", url, "vthumb", url));
    }

    private Reply upload(Req req) {
        req.user();
        Req.Upload file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            throw ApiError.fail("请选择要上传的图片");
        }
        if (file.bytes.length > MAX_BYTES) {
            throw ApiError.fail("图片不能超过10M");
        }
        String path = store.saveUpload(file);
        String url = req.base() + path;
        return Reply.ok(url, url);
    }
}
