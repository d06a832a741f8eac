/*
 * Hosts the three tab fragments and the avatar picking flow. bindView looks up the tab buttons,
 * takes back any fragments the fragment manager restored by tag, and then selects the page from
 * the launch intent. showTab does the actual switching in a single transaction that hides the
 * current fragment and shows or adds the target, and `current` remembers which fragment is
 * showing. For the avatar, showPopup offers the gallery. pickImage opens it, and onActivityResult
 * loads the chosen picture, scales it down, and hands it to mineFragment.
 */
package com.meltevo.gift;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meltevo.gift.intef.PopupLisener;
import com.meltevo.gift.view.fragment.ClassifyFragment;
import com.meltevo.gift.view.fragment.GiftFragment;
import com.meltevo.gift.view.fragment.MineFragment;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

/**
 * Main screen: three tabs (gift, classify, mine) over one container. Each fragment is added the
 * first time its tab is chosen and then only shown or hidden, so it keeps its state. The int
 * extra "page" (1 gift, 2 classify, 3 mine) picks the tab, also when the activity (singleTask) is
 * reopened through onNewIntent.
 */
public class MainActivity extends BaseActivity implements PopupLisener {
    /**
     * Lets onActivityResult tell the gallery result apart from any other result.
     */
    private static final int REQUEST_PICK_ICON = 101;
    /**
     * These tags are used both when adding a fragment and when finding it again after re-creation,
     * so each must stay the same in both places. Otherwise a restored fragment is not found and a
     * second copy gets added.
     */
    private static final String TAG_GIFT = "tab_gift";
    private static final String TAG_CLASSIFY = "tab_classify";
    private static final String TAG_MINE = "tab_mine";
    /**
     * ARGB text colours for the selected and unselected tab, applied in showTab.
     */
    private static final int COLOR_TAB_ON = 0xffcf0f32;
    private static final int COLOR_TAB_OFF = 0xff666666;

    /**
     * Public: GiftFragment clicks it to jump to the "mine" tab.
     */
    public RadioButton tab_mine_page;
    private RadioButton tab_gift_page;
    public RadioButton tab_classify_page;
    private RadioGroup rg_tab;

    private GiftFragment giftFragment;
    private ClassifyFragment classifyFragment;
    private MineFragment mineFragment;
    /**
     * The fragment currently on screen, which showTab hides before showing another. It stays null
     * until the first tab is shown.
     */
    private Fragment current;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        rg_tab = (RadioGroup) findViewById(R.id.main_tab_group);
        tab_gift_page = (RadioButton) findViewById(R.id.main_tab_gift);
        tab_classify_page = (RadioButton) findViewById(R.id.main_tab_classify);
        tab_mine_page = (RadioButton) findViewById(R.id.main_tab_mine);

        // After a re-creation the fragment manager has put the fragments back already.
        FragmentManager fm = getSupportFragmentManager();
        giftFragment = (GiftFragment) fm.findFragmentByTag(TAG_GIFT);
        classifyFragment = (ClassifyFragment) fm.findFragmentByTag(TAG_CLASSIFY);
        mineFragment = (MineFragment) fm.findFragmentByTag(TAG_MINE);
        // If several restored fragments are visible, the last one in this order becomes current.
        // If none were restored, current stays null and the first showTab has nothing to hide.
        for (Fragment f : new Fragment[]{giftFragment, classifyFragment, mineFragment}) {
            if (f != null && !f.isHidden()) {
                current = f;
            }
        }

        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // A missing "page" extra falls back to 1, the gift tab.
        selectPage(getIntent().getIntExtra("page", 1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent() calls see the new extras, not the first launch intent.
        setIntent(intent);
        selectPage(intent.getIntExtra("page", 1));
    }

    /**
     * 1 gift, 2 classify, 3 mine; any other value gives the gift tab.
     */
    private void selectPage(int page) {
        Logger.e("MainActivity page " + page);
        RadioButton tab;
        if (page == 2) {
            tab = tab_classify_page;
        } else if (page == 3) {
            tab = tab_mine_page;
        } else {
            tab = tab_gift_page;
        }
        // When the checked tab changes, the listener has already run showTab. The explicit call
        // below then stops at the "already shown" check in showTab.
        tab.setChecked(true);
        // The listener does nothing when the tab was already checked, so show it here too.
        showTab(tab.getId());
    }

    private void showTab(int tabId) {
        Fragment target;
        String tag;
        // Each fragment is created only on first use. An id that is not one of the three tabs
        // returns here, before any colour changes.
        if (tabId == R.id.main_tab_classify) {
            if (classifyFragment == null) {
                classifyFragment = new ClassifyFragment();
            }
            target = classifyFragment;
            tag = TAG_CLASSIFY;
        } else if (tabId == R.id.main_tab_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            target = mineFragment;
            tag = TAG_MINE;
        } else if (tabId == R.id.main_tab_gift) {
            if (giftFragment == null) {
                giftFragment = new GiftFragment();
            }
            target = giftFragment;
            tag = TAG_GIFT;
        } else {
            return;
        }
        // Colours are updated even when the early return just below skips the transaction.
        for (RadioButton tab : new RadioButton[]{tab_gift_page, tab_classify_page, tab_mine_page}) {
            tab.setTextColor(tab.getId() == tabId ? COLOR_TAB_ON : COLOR_TAB_OFF);
        }
        // Nothing to do when the target is already the visible, added fragment.
        if (target == current && target.isAdded() && !target.isHidden()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null && current != target) {
            ft.hide(current);
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(R.id.main_content, target, tag);
        }
        // Runs the transaction right away, so isAdded() is accurate on the next call. It also
        // avoids an exception when the state has already been saved, for example when onNewIntent
        // arrives late.
        ft.commitNowAllowingStateLoss();
        current = target;
    }

    /**
     * Avatar chooser, opened by MineFragment for a logged-in user.
     */
    @Override
    public void showPopup() {
        new AlertDialog.Builder(this)
                .setTitle("更换头像")
                .setItems(new String[]{"相册", "取消"}, (dialog, which) -> {
                    dialog.dismiss();
                    // Index 0 is the album entry. The cancel entry only closes the dialog.
                    if (which == 0) {
                        pickImage();
                    }
                })
                .show();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // Throws if no app can handle the pick intent, which ends in the toast below.
            startActivityForResult(intent, REQUEST_PICK_ICON);
        } catch (Exception e) {
            Logger.e("pickImage: " + e.getMessage());
            UIHelper.showToast("无法打开相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled results, other requests, and results without an image Uri.
        if (requestCode != REQUEST_PICK_ICON || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap == null) {
                UIHelper.showToast("图片读取失败");
                return;
            }
            // Large photos are scaled down; the avatar is shown small.
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Example: a 2000×1500 picture gives max 2000 and scale 0.256, so it becomes 512×384.
            // Math.max(1, …) keeps a very thin side from reaching 0: a 4000×3 picture would
            // otherwise get height 0.
            if (max > 512) {
                float scale = 512f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            // If the mine tab was never created, the picture is dropped.
            if (mineFragment != null) {
                mineFragment.setIcon(bitmap);
            }
        } catch (Exception e) {
            Logger.e("onActivityResult: " + e.getMessage());
            UIHelper.showToast("图片读取失败");
        }
    }
}
