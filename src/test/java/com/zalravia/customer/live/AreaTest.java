package com.zalravia.customer.live;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalravia.customer.AppTest;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.LiveWatchActivity;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.constants.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Base of the VIP, lottery and live tests: room 201, lists' rows and pictures' QR codes. */
public abstract class AreaTest extends AppTest {

    /** The on-air room 201 as Display.goLive opens it, once its activities are known. */
    protected static LiveWatchActivity room() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class);
        intent.putExtra("live_id", "201");
        intent.putExtra("cover_img", "/static/cover_live201.png");
        LiveWatchActivity room = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup().get();
        waitFor("the room's wheel", () -> room.findViewById(R.id.btn_zhuanpan).getVisibility() == View.VISIBLE);
        return room;
    }

    /** Room 201 once the user is in its chat group, named as the main screen's theme config names them. */
    protected static LiveWatchActivity roomsChat() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LiveWatchActivity room = room();
        waitFor("the room's chat group", () -> ("user_" + Constant.user_id).equals(Constant.identifier)
                && ShadowLog.getLogsForTag("LiveWatchActivity").stream().anyMatch(l -> l.msg.startsWith("加入群组成功")));
        return room;
    }

    /** The texts of a list's rows, laid out. */
    protected static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return texts(rv);
    }

    /** The text of the QR code in a picture, or null while it has none. */
    protected static String qrText(File png) throws Exception {
        BufferedImage img = ImageIO.read(png);
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
