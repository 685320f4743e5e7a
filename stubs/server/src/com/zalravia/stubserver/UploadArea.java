/* Stand-in for the shop server (not to be had): image upload (c=attachment&a=upload, multipart part
 * "file"). The file is kept and served at /upload/...; its address comes back in err_msg and err_dom. */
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
