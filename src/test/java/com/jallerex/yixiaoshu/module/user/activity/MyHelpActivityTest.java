/*
 * Walks the help screen from its article list into the feedback form, then sends feedback with two
 * attached photos. Uploads go to a local folder named by the qiniu.local.dir system property,
 * which is set for the test and cleared in finally so it does not reach other tests. pickPhoto
 * stands in for the album: it answers the two activities started for result in turn, first the
 * system picker inside EasyPhotos and then EasyPhotos itself. The assertions then read the stored
 * feedback and the uploads by their index in the backend's list.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.FeedbackAdapter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MyHelpActivityTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Picks the file in the album (EasyPhotos' screen and the system picker behind it) and hands the result back. */
    private static void pickPhoto(FeedbackActivity screen, File file) {
        // The album the feedback screen started for result; its intent is needed both to build
        // EasyPhotos and to route the answer back.
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        EasyPhotosActivity easyPhotos = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        // EasyPhotos in turn starts the system picker, which is answered here with the file's URI.
        ShadowActivity.IntentForResult system = shadowOf(easyPhotos).getNextStartedActivityForResult();
        shadowOf(easyPhotos).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // EasyPhotos' own result code and intent go back to the feedback screen as the album's
        // answer.
        shadowOf(screen).receiveResult(album.intent, shadowOf(easyPhotos).getResultCode(), shadowOf(easyPhotos).getResultIntent());
    }

    @Test
    public void articlesThenFeedbackWithPhotoIsUploadedAndSent() throws Exception {
        File store = tmp.newFolder("qiniu");
        System.setProperty("qiniu.local.dir", store.getPath());
        try {
            login();
            PathRouter.route2MyHelp();
            MyHelpActivity help = launch(nextStarted());
            RecyclerView articles = help.findViewById(R.id.rv_help);
            // Two help articles are expected; the first opens a web page carrying its title and
            // URL.
            waitFor(() -> articles.getAdapter().getItemCount() == 2);
            tap(laidOutRow(articles, 0));
            Intent article = nextStarted();
            assertEquals("如何购买课程？", article.getStringExtra("title"));
            assertEquals("https://h5.app.example/news?id=31", article.getStringExtra("url"));

            tap(help.findViewById(R.id.qmui_btn_feedback));
            FeedbackActivity feedback = launch(nextStarted());
            // Sending with no message text is refused with a toast.
            tap(feedback.findViewById(R.id.qmui_btn_feedback));
            assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());

            File photo = tmp.newFile("screen.png");
            // A small file that is not a real image; its bytes are later found unchanged in the
            // store.
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write("png-bytes".getBytes());
            }
            RecyclerView photos = feedback.findViewById(R.id.rv_photo);
            // Row 0 of the photo list holds the add button while no photo is attached; after one
            // photo the button is in row 1.
            tap(laidOutRow(photos, 0).findViewById(R.id.iv_add_photo));
            pickPhoto(feedback, photo);
            // a camera photo of about 1 MB: compressed before its upload
            File large = tmp.newFile("camera.png");
            BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
            // A fixed seed keeps the noise, and so the file, the same on every run; random pixels
            // give PNG little to compress.
            Random noise = new Random(7);
            for (int i = 0; i < 600 * 600; i++) {
                // Pixel i goes to column i % 600 and row i / 600, for example i = 601 lands on (1,
                // 1).
                image.setRGB(i % 600, i / 600, noise.nextInt());
            }
            ImageIO.write(image, "png", large);
            tap(laidOutRow(photos, 1).findViewById(R.id.iv_add_photo));
            pickPhoto(feedback, large);
            // Both picks are attached.
            assertEquals(2, ((FeedbackAdapter) photos.getAdapter()).getData().size());

            ((EditText) feedback.findViewById(R.id.et_leave_a_message)).setText("视频偶尔卡顿");
            ((EditText) feedback.findViewById(R.id.et_phone)).setText(PHONE);
            tap(feedback.findViewById(R.id.qmui_btn_feedback));
            // The screen finishes once the send has gone through.
            waitFor(feedback::isFinishing);
            assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

            BackendState.Feedback sent = backend.state().feedbacks.get(0);
            assertEquals("视频偶尔卡顿", sent.content);
            assertEquals(PHONE, sent.telephone);
            // Upload 0 is the small file and upload 1 is the compressed camera photo.
            BackendState.Upload upload = backend.state().uploads.get(0), compressed = backend.state().uploads.get(1);
            // The feedback keeps both file names joined by a comma, in the order they were
            // attached.
            assertEquals(upload.fileName + "," + compressed.fileName, sent.imgs);
            // Stored names carry the prefix feedback/1/.
            assertTrue(upload.fileName.startsWith("feedback/1/"));
            assertEquals("png-bytes", new String(Files.readAllBytes(new File(store, upload.fileName).toPath())));
            long size = new File(store, compressed.fileName).length();
            // The stored copy of the large photo is non-empty and smaller than the source file,
            // which shows it was compressed.
            assertTrue(size > 0 && size < large.length());
        } finally {
            System.clearProperty("qiniu.local.dir");
        }
    }
}
