/* Stand-in for uTakePhoto (com.sl.utakephoto.manager.ITakePhotoResult, not served): the outcome of
 * UTakePhoto's build. */
package com.sl.utakephoto.manager;

import android.net.Uri;

import com.sl.utakephoto.exception.TakeException;

import java.util.List;

public interface ITakePhotoResult {

    void takeSuccess(List<Uri> uris);

    void takeFailure(TakeException ex);

    void takeCancel();
}
