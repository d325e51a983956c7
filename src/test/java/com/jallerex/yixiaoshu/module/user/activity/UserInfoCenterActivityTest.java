/*
 * Edits the profile screen, covering text fields, the sex label, the date and region pickers and
 * an avatar picked from the gallery, then saves and checks the stored user. Uploads land in a
 * temporary folder named by the qiniu.local.dir property, which is cleared in finally. Picker
 * dialogs are driven by nextDialog, which waits past other dialogs for the next showing
 * AlertDialog, and by pick, which turns the wheels by text and confirms. The second test saves
 * without a new photo and checks that avatar, birthday and area are kept and that an already open
 * Me tab shows the new name.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoCenterActivityTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects every WheelView under v depth-first, in child order of the layout tree.
     */
    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Turns the wheels of the picker dialog to the given texts and confirms. */
    private static void pick(Dialog dialog, String... texts) {
        List<WheelView> list = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), list);
        for (int i = 0; i < texts.length; i++) {
            // Wheel i is set to the index of texts[i] among its displayed values, and wheels
            // beyond the given texts are left as they are; a text not on the wheel gives index -1.
            list.get(i).setValue(Arrays.asList(list.get(i).getDisplayedValues()).indexOf(texts[i]));
        }
        // The positive button confirms the picked values.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The next picker or sheet the screen opens (the loading dialog shown meanwhile is passed by). */
    private static Dialog nextDialog(Dialog previous) {
        // A null previous accepts any AlertDialog; a non-null one is skipped so the picker already
        // used is not returned again.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Whether Glide put the picked red photo into the view, not the grey placeholder. */
    private static boolean showsPicked(ImageView view) {
        Drawable d = view.getDrawable();
        // Pixel (0, 0) being red means the picked photo is shown; the placeholder is grey.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(0, 0) == Color.RED;
    }

    @Test
    public void editFieldsPickersAndAvatarAreSavedAndTheAvatarShows() throws Exception {
        File store = tmp.newFolder("qiniu");
        System.setProperty("qiniu.local.dir", store.getPath());
        try {
            login();
            PathRouter.route2UserCenter();
            UserInfoCenterActivity screen = launch(nextStarted());
            EditText realName = screen.findViewById(R.id.app_cet_real_name);
            TextView region = screen.findViewById(R.id.app_cet_usce_locate);
            // The profile loads asynchronously; the real name appearing marks the load as done.
            waitFor(() -> "林青禾".equals(realName.getText().toString()));
            assertEquals("东川省明湖市青石区", region.getText().toString());
            assertEquals("1995-06-18", ((TextView) screen.findViewById(R.id.app_cet_usce_birthday)).getText().toString());
            assertEquals("女", ((TextView) screen.findViewById(R.id.tv_sex)).getText().toString());

            realName.setText("林小禾");
            ((EditText) screen.findViewById(R.id.app_cet_usce_job)).setText("审计");
            // One tap on the sex label; the saved user is later expected to have sex 0.
            tap(screen.findViewById(R.id.tv_sex));

            tap(screen.findViewById(R.id.app_cet_usce_birthday));
            // 29 February 2000 exists because 2000 is a leap year.
            pick(nextDialog(null), "2000", "2", "29");
            assertEquals("2000-02-29", ((TextView) screen.findViewById(R.id.app_cet_usce_birthday)).getText().toString());

            // Kept so nextDialog waits for the region picker instead of returning this one.
            Dialog dateDialog = ShadowDialog.getLatestDialog();
            tap(region);
            // Only the province wheel is turned; the city and area that follow are the ones the
            // region text is expected to show.
            pick(nextDialog(dateDialog), "西岭省");
            assertEquals("西岭省松原市北坡区", region.getText().toString());

            // Avatar: from the gallery, then uploaded to the store.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Dialog regionDialog = ShadowDialog.getLatestDialog();
            tap(screen.findViewById(R.id.qiv_avatar));
            shadowOf((AlertDialog) nextDialog(regionDialog)).clickOnItem(1);
            ShadowActivity.IntentForResult pickIntent = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals("image/*", pickIntent.intent.getType());
            // 64 px, the Me tab avatar's size: Glide keeps the decoded pixels, which Robolectric's legacy canvas would
            // not draw into a crop.
            File photo = tmp.newFile("me.png");
            Bitmap picked = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picked.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Answers the gallery with the PNG file's URI.
            shadowOf(screen).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
            BackendState.Upload upload = backend.state().uploads.get(backend.state().uploads.size() - 1);
            // The stored upload holds exactly the picked file's bytes.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(store, upload.fileName).toPath()));

            tap(screen.findViewById(R.id.tv_common_right));
            waitFor(screen::isFinishing);
            BackendState.User user = backend.state().users.get(0);
            assertEquals("林小禾", user.realName);
            assertEquals("审计", user.occupation);
            assertEquals(0, user.sex);
            // Only the date part is checked, since the stored birthday may carry a time.
            assertTrue(user.birthday.startsWith("2000-02-29"));
            // Region ids for the picked province and the city and area under it.
            assertEquals(Integer.valueOf(12), user.provinceId);
            assertEquals(Integer.valueOf(1201), user.cityId);
            assertEquals(Integer.valueOf(120101), user.areaId);
            // The stored avatar is the upload's file name.
            assertEquals(upload.fileName, user.avatar);

            // The picked photo shows in the Me tab's header and in the reopened profile.
            MainActivity main = openMain();
            tap(main.findViewById(R.id.btn_me));
            View header = main.findViewById(R.id.cl_user_info);
            waitFor(() -> showsPicked(header.findViewById(R.id.civ_user_avatar)));
            tap(header);
            UserInfoCenterActivity reopened = launch(nextStarted());
            waitFor(() -> showsPicked(reopened.findViewById(R.id.qiv_avatar)));
        } finally {
            System.clearProperty("qiniu.local.dir");
        }
    }

    @Test
    public void saveWithoutNewPhotoKeepsAvatarAndRegionAndUpdatesTheMeTab() {
        login();
        // The main screen is built and on the Me tab before the profile opens, so the new name
        // must reach a screen that is already showing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_me));
        PathRouter.route2UserCenter();
        UserInfoCenterActivity screen = launch(nextStarted());
        EditText realName = screen.findViewById(R.id.app_cet_real_name);
        waitFor(() -> "林青禾".equals(realName.getText().toString()));
        realName.setText("林青");
        tap(screen.findViewById(R.id.tv_common_right));
        waitFor(screen::isFinishing);

        BackendState.User user = backend.state().users.get(0);
        assertEquals("林青", user.realName);
        // Without a new photo, the avatar URL stays as it was.
        assertEquals("http://files.backend.local/avatar/1.png", user.avatar);
        // Birthday and area stay as loaded, with the birthday in full date-time form.
        assertEquals("1995-06-18 00:00:00", user.birthday);
        assertEquals(Integer.valueOf(110101), user.areaId);
        TextView name = main.findViewById(R.id.tv_user_name);
        waitFor(() -> "林青".equals(name.getText().toString()));
    }
}
