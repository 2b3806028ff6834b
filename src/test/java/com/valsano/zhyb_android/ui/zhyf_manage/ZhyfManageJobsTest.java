/*
 * Drives the pharmacy back office end to end under Robolectric, through its real screens and
 * against the backend that AppRun.backend prepares before the class runs. A typical test logs in,
 * clicks to reach a screen, follows the activity that click opened, fills fields and pop-ups, then
 * waits for the result to show in an adapter, a text view or the latest toast. Static helpers find
 * fragments, list rows, windows and picker callbacks, and supply pictures as small temporary PNG
 * files. Set-up resets the click throttle's static time and tear-down drains the main looper.
 * Several tests change backend records, and some put them back before they end, such as the
 * store's online status or an institution's ApproveStatus.
 */
package com.valsano.zhyb_android.ui.zhyf_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.activity.DoctorManageActivity;
import com.valsano.zhyb_android.ui.home.activity.EditDoctorActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.fragment.HomeFragment;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.database.MechanismInfoModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddDirActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddGoodsDraftsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddShopApparatusActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DraftsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DrugStoreHouseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ImmediateDeliveryActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisDeliveManageActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisDeliveManageActivity_v2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisSettingActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisticsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LookPlatformWestDragActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ModifyMaterialActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderDetailActivity_v2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ProductPoolActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RefundProgressActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LookGoodsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchOrderActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchOrderResultActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchResultActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyActivity_doctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyResultActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ShopDecoActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SmartPhaMainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SpecialAreaAddGoodsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateDirActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateGoodsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateShopApparatusActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateShopPersProductActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.OrderListFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.PlatformDragStoreHouseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopDragStoreHouseChildFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopDragStoreHouseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopInfoFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopStyleFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaMineFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaHomeFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SortFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.TransactionDetailsFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SearchResultModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.DigestUtils;
import com.luck.picture.lib.entity.LocalMedia;

import app.presenter.MediaPickHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The pharmacy back office, from the store account's login. */
@RunWith(RobolectricTestRunner.class)
public class ZhyfManageJobsTest {

    /**
     * Static and run once before the first test of the class, not before each test, so all tests
     * share what it prepares; JUnit requires a BeforeClass method to be public static void.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** The click throttle's last click outlives a test, while the clock starts again in each. */
    @Before
    public void freshClickClock() throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on ClickUtils itself, so renaming or moving
        // the field there makes this throw and every test fail during set-up.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        // The field is not accessible from here, so reflection must lift the access check before
        // it can be written.
        last.setAccessible(true);
        // The null target is valid only because the field is static; writing zero leaves the
        // throttle with no recent click to compare against, so the first tap of a test is not
        // taken for a double tap.
        last.setLong(null, 0);
    }

    /** Lets closing pop-ups finish while their screens still exist, not in the next test. */
    @After
    public void settle() throws InterruptedException {
        // Answers still on their way land, and lay their screens out, while the app is there.
        for (int i = 0; i < 4; i++) {
            // Each round advances the paused main looper's clock by one second and runs every task
            // due by then, including layout passes and callbacks that replies have posted.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The real-time pause gives work on other threads, such as network replies, time to
            // post to the main looper before the next idle picks it up; four rounds give four
            // simulated seconds and about 800 ms of wall time.
            Thread.sleep(200);
        }
        // A last idle runs whatever the final pause let through, so nothing is still queued when
        // the test's activities are torn down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The store's owner at the pharmacy, on the tab of the given index. */
    static SmartPhaMainActivity pharmacy(int tab) {
        // The default store account; the tests use tab 0 for the pharmacy home, 1 for the
        // categories page, 2 for transaction details and 3 for the mine page, as the fragments
        // they then look up show.
        return pharmacy("store", "store123", tab);
    }

    /** The account logged in taps its home's 入驻 (settle-in), then the pharmacy's bottom tab of the index. */
    static SmartPhaMainActivity pharmacy(String account, String password, int tab) {
        // Takes the screen that settleIn saw open from the home as the pharmacy's main screen; an
        // account whose 入驻 leads to a form or result screen instead must call settleIn and follow
        // the screen itself.
        SmartPhaMainActivity main = AppRun.follow(settleIn(account, password));
        // Switches tabs by clicking the title's text inside the bottom tab layout, so tabTitles
        // must hold the same strings the layout shows and tab must be a valid index into it.
        AppRun.clickText(main.bottomTabLayout, main.tabTitles[tab]);
        return main;
    }

    /** The account logged in taps its home's 入驻 (settle-in); returns the home, which has opened a screen. */
    static MainActivity settleIn(String account, String password) {
        MainActivity home = AppRun.login(account, password);
        // Cleared right before the tap so that the wait below reacts to a screen opened by this
        // tap and not to one opened earlier, for example during login.
        AppRun.forgetOpened();
        AppRun.click(home, R.id.apply_layout);
        // The next screen may open only after work the tap starts, so the helper waits for it;
        // callers follow it from the returned home.
        AppRun.waitFor(() -> AppRun.opened(home));
        return home;
    }

    /** Clicks the given text in the topmost window (pop-up or screen) that shows it. */
    @SuppressWarnings("unchecked")
    static void clickInWindows(String text) throws ReflectiveOperationException {
        // WindowManagerGlobal keeps the root view of every attached window, dialogs and pop-up
        // windows included, in its private mViews list in the order they were added.
        java.lang.reflect.Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        // The field is read as a raw list of views, hence the unchecked cast; it is the live list,
        // so it is read once and walked at once.
        List<View> roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
        // Walking backwards starts at the most recently added root, which is the topmost window,
        // so a pop-up's button wins over the same text on the screen beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            // withText returns null when this root holds no view with the text; the first root
            // that has one gets the click and no other root is tried.
            if (AppRun.withText(roots.get(i), text) != null) {
                AppRun.clickText(roots.get(i), text);
                return;
            }
        }
        // Failing here places a pop-up that never opened at its call site instead of leaving a
        // later wait to time out.
        throw new AssertionError("no window shows " + text);
    }

    /**
     * Searches only the activity's own fragment manager, not child managers, so it finds the pages
     * the bottom tabs host but not fragments nested inside them; the first match wins even if it
     * is hidden.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(SmartPhaMainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void storeHomeShowsTheStatusAndTheShopPageTakesTheStoreOffline() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        SmartPhaHomeFragment home = page(main, SmartPhaHomeFragment.class);
        // The status comes from the backend after the page is shown, so the test waits for any
        // text before it compares it.
        AppRun.waitFor(() -> home.storeStatusText.getText().length() > 0);
        assertEquals("上线", home.storeStatusText.getText().toString());

        // Tapping the status on the home opens the shop decoration screen, which shows the same
        // status in its own row.
        AppRun.click(home.storeStatusLayout);
        ShopDecoActivity shop = AppRun.follow(main);
        assertEquals("上线", shop.statusText.getText().toString());
        AppRun.click(shop.statusLayout);
        // The status row opens a choice window; picking 下线 sends the change, and the label follows
        // only after the reply, hence the waits.
        clickInWindows("下线");
        AppRun.waitFor(() -> "下线".contentEquals(shop.statusText.getText()));
        // The home's status is reloaded directly, so the change made on the shop screen shows
        // there without closing that screen.
        home.loadStoreStatus();
        AppRun.waitFor(() -> "下线".contentEquals(home.storeStatusText.getText()));
        // The store goes back online at the end, since this test's first assertion and the other
        // store tests start from an online store.
        AppRun.click(shop.statusLayout);
        clickInWindows("上线");
        AppRun.waitFor(() -> "上线".contentEquals(shop.statusText.getText()));
    }

    @Test
    public void draftsListTheStoresDraftsAndPublishingOneMovesItToTheListedGoods() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        SmartPhaHomeFragment home = page(main, SmartPhaHomeFragment.class);
        AppRun.clickText(home.getView(), "草稿箱");
        DraftsActivity drafts = AppRun.follow(main);
        // The store's draft list holds two drafts at this point; the publish below should leave
        // one.
        AppRun.waitFor(() -> drafts.adapter.getData().size() == 2);
        assertEquals("布洛芬缓释胶囊", ((GoodsModel.DataBean) drafts.adapter.getItem(0)).getGoodsName());
        AppRun.clickItem(drafts.recyclerView, 0);
        // Opening a draft loads its detail in the background, so the location row is checked only
        // once goodDetail is set.
        UpdateGoodsActivity page = AppRun.follow(drafts);
        AppRun.waitFor(() -> page.goodDetail != null);
        assertEquals("首页", page.locationText.getText().toString());

        // The put-on-shelf button sits inside the first row, so that row must be laid out for
        // findViewHolderForAdapterPosition to return its holder.
        AppRun.click(drafts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_putOnShelf));
        // Publishing asks for confirmation in a pop-up window; the toast confirms that the backend
        // accepted it.
        clickInWindows("确定");
        AppRun.waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter drops the published row at once, before any reload; the refresh below checks
        // that the backend also holds one draft and that it is the other one.
        assertEquals(1, drafts.adapter.getData().size());
        drafts.onRefresh(drafts.refreshLayout);
        AppRun.waitFor(() -> drafts.adapter.getData().size() == 1);
        assertEquals("蒙脱石散", ((GoodsModel.DataBean) drafts.adapter.getItem(0)).getGoodsName());
    }

    /** Chooses the row showing the text in the choice dialog on top. */
    static void chooseInDialog(String text) {
        // Only the most recently shown AlertDialog is looked at, so this must run right after the
        // tap that opened the choice list.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // getItems gives the dialog's entries as an array; the list form lets contains and indexOf
        // find the entry and its position.
        List<CharSequence> items = java.util.Arrays.asList(shadowOf(dialog).getItems());
        // The failure message lists every entry, which shows at once when a name differs from what
        // the backend sent.
        assertTrue(text + " in " + items, items.contains(text));
        // clickOnItem delivers the choice to the dialog's listener; idling the main looper then
        // runs whatever it posted, so the caller's text is updated when this returns.
        shadowOf(dialog).clickOnItem(items.indexOf(text));
        ShadowLooper.idleMainLooper();
    }

    /** Searches the platform's warehouse for the drug and picks it for the goods form, as its pick button opens it. */
    static void pickPlatformDrug(Activity form, String name) {
        // Cleared first so that following the form below picks up the warehouse its pick button
        // opens.
        AppRun.forgetOpened();
        AppRun.click(form, R.id.tv_add_catalogue);
        DrugStoreHouseActivity house = AppRun.follow(form);
        // The platform's drugs are in a fragment of the warehouse; it is looked up once the screen
        // exists so its adapter can be watched.
        PlatformDragStoreHouseFragment platform = shown(house.getSupportFragmentManager(), PlatformDragStoreHouseFragment.class);
        house.searchInput.setText(name);
        AppRun.click(house.searchTextView);
        // The search has to narrow the list to exactly one drug, so the name passed in must match
        // a single platform drug.
        AppRun.waitFor(() -> platform.adapter.getData().size() == 1);
        AppRun.clickItem(platform.recyclerView, 0);
        // Picking a row here closes the warehouse instead of opening the drug's page; the form
        // sees the choice only once returnResult hands the closed screen's result to it.
        AppRun.waitFor(house::isFinishing);
        AppRun.returnResult(form, house);
    }

    @Test
    public void aNewDraftTakesThePickedDrugAndTheTypedNameAndPriceIntoTheDrafts() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "草稿箱");
        DraftsActivity drafts = AppRun.follow(main);
        // The title bar's right button on the drafts screen starts a new draft.
        AppRun.click(drafts.mTitleBar.getRightView());
        AddGoodsDraftsActivity form = AppRun.follow(drafts);
        AppRun.click(form.locationText);
        // The location row opens a pop-up window; choosing 分类 makes the form load its category
        // list, which must arrive before the category picker can offer its entries.
        clickInWindows("分类");
        AppRun.waitFor(() -> form.sortList != null);
        // The second category row opens a choice dialog listing the loaded categories.
        AppRun.click(form.categoryText2);
        chooseInDialog("肠胃用药");
        assertEquals("肠胃用药", form.categoryText2.getText().toString());

        // Picking a platform drug fills the drug name; the goods name is then typed separately and
        // is what the drafts list shows.
        pickPlatformDrug(form, "对乙酰氨基酚片");
        assertEquals("对乙酰氨基酚片", form.drugNameInput.getText().toString());
        form.goodsNameInput.setText("对乙酰氨基酚片（家庭装）");
        // The price is not typed into the form: tapping it opens a number pop-up whose input and
        // confirm button carry the value back.
        AppRun.click(form.priceText);
        ((android.widget.EditText) form.numberInputPop.getContentView().findViewById(R.id.input)).setText("12.5");
        AppRun.click(form.numberInputPop.getContentView().findViewById(R.id.tv_confirm));
        AppRun.click(form.saveDraftButton);
        // Saving closes the form on success, so the toast is read only after it is finishing.
        AppRun.waitFor(form::isFinishing);
        assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());

        // The new draft is found by its goods name rather than its position, since the list holds
        // other drafts too.
        AppRun.waitFor(() -> shows(drafts.adapter, "对乙酰氨基酚片（家庭装）"));
        GoodsModel.DataBean draft = (GoodsModel.DataBean) drafts.adapter.getItem(row(drafts.adapter, "对乙酰氨基酚片（家庭装）"));
        // The typed 12.5 comes back as 12.50, so prices are stored with two decimals; the category
        // chosen earlier comes back as catalogue id 12.
        assertEquals("12.50", draft.getPrice());
        assertEquals("12", draft.getCatalogueId());
    }

    @Test
    public void aDraftsPriceEditedOnItsPageIsSavedToTheDrafts() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "草稿箱");
        DraftsActivity drafts = AppRun.follow(main);
        // The draft is found by name, so this works whether or not another test has already
        // published the other draft.
        AppRun.clickItem(drafts.recyclerView, row(drafts.adapter, "蒙脱石散"));
        UpdateGoodsActivity edit = AppRun.follow(drafts);
        AppRun.waitFor(() -> edit.goodDetail != null);
        // The saved price and category show once the detail has loaded.
        assertEquals("18.00", edit.priceText.getText().toString());
        assertEquals("肠胃用药", edit.categoryText2.getText().toString());

        // The price goes through the same number pop-up as on the new-draft form.
        AppRun.click(edit.priceText);
        ((android.widget.EditText) edit.numberInputPop.getContentView().findViewById(R.id.input)).setText("19.5");
        AppRun.click(edit.numberInputPop.getContentView().findViewById(R.id.tv_confirm));
        AppRun.click(edit.saveDraftButton);
        // Saving closes the page on success, and the toast confirms the update.
        AppRun.waitFor(edit::isFinishing);
        assertEquals("更新商品成功", ShadowToast.getTextOfLatestToast());
        // returnResult gives the closed page's result to the drafts list, which updates the row in
        // place with 19.5 as typed, before any reload.
        AppRun.returnResult(drafts, edit);
        assertEquals("19.5", ((GoodsModel.DataBean) drafts.adapter.getItem(row(drafts.adapter, "蒙脱石散"))).getPrice());
        drafts.onRefresh(drafts.refreshLayout);
        // After the refresh the row shows the backend's 19.50, the same two-decimal form as a new
        // draft's price.
        AppRun.waitFor(() -> "19.50".equals(((GoodsModel.DataBean) drafts.adapter.getItem(row(drafts.adapter, "蒙脱石散"))).getPrice()));
    }

    /** Types the value into the number pop-up the form's field opens, and confirms it. */
    static void enterNumber(SpecialAreaAddGoodsActivity form, View field, String value) {
        // The parameter type means only SpecialAreaAddGoodsActivity and its subclasses can be
        // passed; UpdateGoodsActivity is passed too, so it extends that class and shares its
        // numberInputPop.
        AppRun.click(field);
        ((android.widget.EditText) form.numberInputPop.getContentView().findViewById(R.id.input)).setText(value);
        // Confirming the pop-up writes the value into the field that opened it.
        AppRun.click(form.numberInputPop.getContentView().findViewById(R.id.tv_confirm));
    }

    @Test
    public void goodsPublishedFromACategoryWithTheStoresOwnDeviceAreListedInIt() throws Exception {
        SmartPhaMainActivity main = pharmacy(1);
        // The categories page is reached through its view by id, not through fields of the
        // fragment.
        View sort = page(main, SortFragment.class).getView();
        // The right list's adapter is cast to BaseQuickAdapter so that shows can read its data as
        // goods.
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) sort.findViewById(R.id.rightRecycler)).getAdapter();
        // The left list fills only after the categories load, so the test waits before clicking
        // one.
        AppRun.waitFor(() -> AppRun.withText(sort.findViewById(R.id.leftRecycler), "肠胃用药") != null);
        AppRun.clickText(sort.findViewById(R.id.leftRecycler), "肠胃用药");
        AppRun.waitFor(() -> shows(goods, "健胃消食片"));
        // The add button on the categories page opens the form for goods in the chosen category.
        AppRun.click(sort.findViewById(R.id.addSpecialAreaText));
        SpecialAreaAddGoodsActivity form = AppRun.follow(main);

        // Cleared so that following the form picks up the warehouse its pick button opens.
        AppRun.forgetOpened();
        AppRun.click(form, R.id.tv_add_catalogue);
        DrugStoreHouseActivity house = AppRun.follow(form);
        // The device is taken from the own-stock page of kind 2 instead of the platform's drugs.
        ShopDragStoreHouseChildFragment devices = ownStock(house, "2");
        AppRun.waitFor(() -> !devices.adapter.getData().isEmpty());
        AppRun.clickItem(devices.recyclerView, 0);
        // Selecting the own-stock row hands the device back to the form through the warehouse's
        // result, which fills the goods name.
        AppRun.returnResult(form, house);
        assertEquals("医用口罩", form.goodsNameInput.getText().toString());

        form.brandInput.setText("示例");
        form.packagingInput.setText("盒装");
        form.applicableScopeInput.setText("日常防护");
        form.usageInput.setText("每次一只");
        // Discount and validity are numbers entered through the same pop-up as prices.
        enterNumber(form, form.discountText, "9");
        enterNumber(form, form.validityText, "365");
        AppRun.click(form.submitButton);
        // With no pictures yet the submit is refused with the first missing slot's message, and
        // the form stays open for the slots to be filled.
        assertEquals("请上传banner 1号位", ShadowToast.getTextOfLatestToast());
        // Each pair is a slot's placeholder to tap and the image view that receives a tag under
        // R.id.tag_2 once the picked picture is handled.
        View[][] slots = {{form.banner1Placeholder, form.banner1Image}, {form.instructionsPlaceholder, form.instructionsImage},
                {form.detailImage1Placeholder, form.detailImage1Image}, {form.detailImage2Placeholder, form.detailImage2Image},
                {form.detailImage3Placeholder, form.detailImage3Image}};
        for (View[] slot : slots) {
            // Tapping the placeholder makes the form's picker ready for that slot; pickPicture
            // then answers it as a gallery would.
            AppRun.click(slot[0]);
            pickPicture(form.mediaPickHelper);
            // Each slot waits for its own image's tag before the next placeholder is tapped.
            AppRun.waitFor(() -> !"".equals(slot[1].getTag(R.id.tag_2)));
        }
        AppRun.click(form.submitButton);
        AppRun.waitFor(form::isFinishing);
        assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());
        // Back on the categories page, the chosen category's list shows the new goods once it
        // reloads.
        AppRun.waitFor(() -> shows(goods, "医用口罩"));
    }

    /** The row of the list showing the given goods, once the list has loaded it. */
    static int row(BaseQuickAdapter<?, ?> adapter, String goodsName) {
        // Waits for any data first, because callers look rows up right after opening a list that
        // loads from the backend; it does not wait for the named goods itself.
        AppRun.waitFor(() -> !adapter.getData().isEmpty());
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Every item is cast to GoodsModel.DataBean, so this suits only lists of goods; when
            // several rows carry the name, the first is returned.
            if (goodsName.equals(((GoodsModel.DataBean) adapter.getItem(i)).getGoodsName())) {
                return i;
            }
        }
        // A missing name fails here with the name in the message rather than as a bad index later.
        throw new AssertionError("no row shows " + goodsName);
    }

    @Test
    public void productPoolListsTheListedGoodsAndTakesOneOffTheShelf() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "产品池");
        ProductPoolActivity pool = AppRun.follow(main);
        // The pool holds the listed goods, looked up by name since their order comes from the
        // backend.
        int row = row(pool.adapter, "板蓝根颗粒");
        assertFalse(shows(pool.adapter, "阿莫西林胶囊"));
        // The title bar's right button switches an edit mode: its title turns to 完成 and the bottom
        // bar shows; a second tap leaves the mode.
        AppRun.click(pool.mTitleBar.getRightView());
        assertEquals("完成", pool.mTitleBar.getRightTitle().toString());
        assertEquals(View.VISIBLE, pool.findViewById(R.id.ll_edit).getVisibility());
        AppRun.click(pool.mTitleBar.getRightView());
        // Leaving edit mode changes nothing: the goods are still on sale, which shows as 1.
        assertEquals("1", ((GoodsModel.DataBean) pool.adapter.getItem(row)).getIsOnSale());

        // Scrolling and idling lay the row out so its holder exists; its tv_3 action asks for
        // confirmation in a pop-up window.
        pool.recyclerView.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        AppRun.click(pool.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_3));
        clickInWindows("确定");
        AppRun.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        pool.onRefresh(pool.refreshLayout);
        // After the refresh the same goods show 2, the off-sale value, found again by name since
        // the row may have moved.
        AppRun.waitFor(() -> "2".equals(((GoodsModel.DataBean) pool.adapter.getItem(row(pool.adapter, "板蓝根颗粒"))).getIsOnSale()));
    }

    /** Taps the product pool's row of the given goods, as shown on the screen. */
    static void openRow(ProductPoolActivity pool, String goodsName) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out; a click on the whole item opens the goods' page.
        int row = row(pool.adapter, goodsName);
        pool.recyclerView.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        AppRun.click(pool.recyclerView.findViewHolderForAdapterPosition(row).itemView);
    }

    @Test
    public void anOffSaleItemOfTheProductPoolIsEditedWithPicturesThatItsPageShowsAgain() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "产品池");
        ProductPoolActivity pool = AppRun.follow(main);
        openRow(pool, "电子体温计");
        UpdateGoodsActivity edit = AppRun.follow(pool);
        AppRun.waitFor(() -> edit.goodDetail != null);
        // Stock and discount are entered through the pop-up shared with the add form, which
        // enterNumber accepts because UpdateGoodsActivity extends it.
        enterNumber(edit, edit.stockText, "25");
        enterNumber(edit, edit.discountText, "9");
        View[][] slots = {{edit.banner1Placeholder, edit.banner1Image}, {edit.instructionsPlaceholder, edit.instructionsImage},
                {edit.detailImage1Placeholder, edit.detailImage1Image}, {edit.detailImage2Placeholder, edit.detailImage2Image},
                {edit.detailImage3Placeholder, edit.detailImage3Image}};
        for (View[] slot : slots) {
            AppRun.click(slot[0]);
            pickPicture(edit.mediaPickHelper);
            // Here the wait needs a tag that is neither null nor empty before the next slot is
            // filled.
            AppRun.waitFor(() -> slot[1].getTag(R.id.tag_2) != null && !"".equals(slot[1].getTag(R.id.tag_2)));
        }
        // The edit page's save button stores the changed numbers and the five pictures.
        AppRun.click(edit.saveDraftButton);
        AppRun.waitFor(edit::isFinishing);
        assertEquals("更新商品成功", ShadowToast.getTextOfLatestToast());
        // The pool receives the page's result before the row is opened again.
        AppRun.returnResult(pool, edit);

        // Reopening loads the saved goods afresh; waiting for the last detail picture's tag means
        // all pictures are in place before stock and instructions are checked.
        openRow(pool, "电子体温计");
        UpdateGoodsActivity again = AppRun.follow(pool);
        AppRun.waitFor(() -> again.goodDetail != null && again.detailImage3Image.getTag(R.id.tag_2) != null);
        assertEquals("25", again.stockText.getText().toString());
        // The instructions picture, once saved, makes its container visible when the page opens.
        assertEquals(View.VISIBLE, again.instructionsContainer.getVisibility());
    }

    @Test
    public void aPromotedItemOfTheProductPoolReopensWithItsDiscountAndFinalPrice() {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "产品池");
        ProductPoolActivity pool = AppRun.follow(main);
        openRow(pool, "维C银翘片");
        UpdateGoodsActivity edit = AppRun.follow(pool);
        AppRun.waitFor(() -> edit.goodDetail != null);
        // These goods are promoted in the backend's data; the page opens with the promotion flag,
        // the discount and the final price filled in from the loaded detail.
        assertEquals("是", edit.promotionStatusText.getText().toString());
        assertEquals("9", edit.discountText.getText().toString());
        assertEquals("7.65", edit.finalPriceText.getText().toString());
    }

    @Test
    public void searchFindsTheStoresListedGoodsByNameAndOpensItsPage() {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.click(page(main, SmartPhaHomeFragment.class).getView().findViewById(R.id.home_ll_search));
        SearchActivity search = AppRun.follow(main);
        // A partial name is typed, so the search matches by part of the goods name.
        search.searchInput.setText("健胃");
        // The search button is found by its text anywhere in the screen's window.
        AppRun.clickText(search.getWindow().getDecorView(), "搜索");
        SearchResultActivity results = AppRun.follow(search);
        // The partial name matches exactly one listed goods.
        AppRun.waitFor(() -> results.adapter.getData().size() == 1);
        assertEquals("健胃消食片", ((SearchResultModel.DataBean) results.adapter.getItem(0)).getGoodsName());
        AppRun.clickItem(results.recyclerView, 0);
        LookGoodsActivity goods = AppRun.follow(results);
        // The wait is on the field itself, so the test does not assume the goods page has set it
        // when it is created.
        AppRun.waitFor(() -> goods.goodsNameInput != null);
        assertEquals("健胃消食片", goods.goodsNameInput.getText().toString());
        // The price shows with two decimals, like the other goods prices.
        assertEquals("6.00", goods.priceText.getText().toString());
    }

    /**
     * Reads the adapter's current data without waiting, so callers put it inside waitFor when the
     * list may still be loading; every item is cast to GoodsModel.DataBean.
     */
    static boolean shows(BaseQuickAdapter<?, ?> adapter, String goodsName) {
        for (Object item : adapter.getData()) {
            if (goodsName.equals(((GoodsModel.DataBean) item).getGoodsName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void categoriesTabListsTheStoresCategoriesAndTheGoodsOfTheChosenOne() {
        SmartPhaMainActivity main = pharmacy(1);
        View sort = page(main, SortFragment.class).getView();
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) sort.findViewById(R.id.rightRecycler)).getAdapter();
        // Before any choice the page shows the first category's goods, which don't include those
        // of 肠胃用药.
        AppRun.waitFor(() -> shows(goods, "维C银翘片"));
        assertFalse(shows(goods, "健胃消食片"));

        // Choosing another category replaces the right list instead of adding to it.
        AppRun.clickText(sort.findViewById(R.id.leftRecycler), "肠胃用药");
        AppRun.waitFor(() -> shows(goods, "健胃消食片"));
        assertFalse(shows(goods, "维C银翘片"));
    }

    /** At a phone's size (the sandbox of the own-stock forms' 添加西药), where the detail's status is on its first screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void ordersToShipOpenOnTheirTabWithTheStoresOrdersOfThatStatus() throws Exception {
        // This test runs at the phone size and with native graphics set above, so the detail's
        // views get real positions.
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "待发货订单");
        OrderListActivity orders = AppRun.follow(main);
        // The 待发货订单 entry opens the order list on its third tab, index 2, whose status is also 2.
        assertEquals(2, orders.viewPager.getCurrentItem());
        // Each tab's fragment carries its status string, so the tab is picked by status and not by
        // position in the manager.
        OrderListFragment toShip = (OrderListFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && ((OrderListFragment) f).status.equals("2")).findFirst().get();
        AppRun.waitFor(() -> !toShip.adapter.getData().isEmpty());
        assertEquals("SO2024001", ((OrderListModel.DataBean) toShip.adapter.getItem(0)).getOrderNo());
        // Every loaded order on this tab has status 2.
        for (Object order : toShip.adapter.getData()) {
            assertEquals("2", ((OrderListModel.DataBean) order).getOrderStatus());
        }
        // The tab's title shows the number of orders loaded on it, so the test waits for that
        // number to appear among the tab layout's texts.
        String toShipCount = String.valueOf(toShip.adapter.getData().size());
        AppRun.waitFor(() -> AppRun.texts(orders.tabLayout).contains(toShipCount));

        // The title bar's right button opens order search; each result must carry the searched
        // customer name.
        AppRun.click(orders.mTitleBar.getRightView());
        SearchOrderActivity search = AppRun.follow(orders);
        search.searchInput.setText("王五");
        AppRun.click(search.searchButton);
        SearchOrderResultActivity found = AppRun.follow(search);
        AppRun.waitFor(() -> !found.adapter.getData().isEmpty());
        for (Object order : found.adapter.getData()) {
            assertEquals("王五", ((OrderListModel.DataBean) order).getFullName());
        }
        // An order's detail opens on the store's status, right under the title bar.
        AppRun.click(orderRow(toShip, "SO2024001"));
        // The order's row opens its detail screen from the order list.
        OrderDetailActivity_v2 detail = AppRun.follow(orders);
        AppRun.waitFor(() -> "待发货".contentEquals(detail.mStatusTv.getText()));
        // getLocationInWindow writes x at index 0 and y at index 1.
        int[] bar = new int[2], status = new int[2];
        detail.mTitleBar.getLocationInWindow(bar);
        detail.mStatusTv.getLocationInWindow(status);
        assertTrue(detail.mStatusTv.isShown());
        // The status's top equals the title bar's top plus its height: a bar at y 60 that is 120
        // tall puts the status at 180, with nothing between them.
        assertEquals(bar[1] + detail.mTitleBar.getHeight(), status[1]);
    }

    @Test
    public void detailsTabListsTheStoresTransactions() throws Exception {
        SmartPhaMainActivity main = pharmacy(2);
        TransactionDetailsFragment details = page(main, TransactionDetailsFragment.class);
        // The store's details list starts with two transactions; the first row's description and
        // total are checked.
        AppRun.waitFor(() -> details.adapter.getData().size() == 2);
        TransactionDetailsModel.DataBean first = (TransactionDetailsModel.DataBean) details.adapter.getItem(0);
        assertEquals("维C银翘片×2", first.getOrderDesc());
        assertEquals("17.00", first.getTotalAmount());

        // Choosing a start and then an end date narrows the list to a single order.
        AppRun.click(details.startDateLayout);
        AppRun.pickDate(2024, 4, 19);
        AppRun.click(details.endDateLayout);
        AppRun.pickDate(2024, 4, 20);
        AppRun.waitFor(() -> details.adapter.getData().size() == 1);
        assertEquals("SO2023101", ((TransactionDetailsModel.DataBean) details.adapter.getItem(0)).getOrderNo());

        // The filter pop-up's 医保 choice, once confirmed, leaves no rows in the chosen range.
        AppRun.click(details.filterButton);
        clickInWindows("医保");
        clickInWindows("确定");
        AppRun.waitFor(() -> details.adapter.getData().isEmpty());
    }

    /**
     * Same search as page but on any fragment manager, such as another activity's; child fragments
     * are not searched and the first match wins.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(androidx.fragment.app.FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The gallery hands back a picture (a small PNG) to the picker the screen opened, which uploads it. */
    static void pickPicture(MediaPickHelper picker) throws java.io.IOException {
        // A real file is written so that code reading the media's path finds an image there;
        // createTempFile adds a random part to the name, so calls don't collide.
        java.io.File file = java.io.File.createTempFile("picture", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 4 by 3 bitmap keeps the file small; PNG is lossless, so the quality argument 100
            // has no effect on it.
            android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media carries the same path, MIME type and size as the written file, as a gallery's
        // answer would.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setWidth(4);
        media.setHeight(3);
        // The qualified new creates the picker's inner listener bound to this picker, and onResult
        // delivers the picture as the gallery's callback does; List.of is immutable, so it is
        // copied into an ArrayList the listener can change.
        picker.new MediaResultListener().onResult(new java.util.ArrayList<>(List.of(media)));
    }

    /** Scrolls the view onto the screen as a person does, checks that it shows there whole, and taps it. */
    static void tapOnScreen(View view) {
        // With immediate true, scrolling parents jump instead of animating, so after one idle the
        // view is in its final place.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing of the view is visible; the visible
        // height must also equal the full height, so a 48 px view showing only 30 px fails.
        assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        // The tap comes only after the view is fully on screen.
        AppRun.click(view);
    }

    /** A phone's size (its own sandbox, as the enterprise-fund scan payment's), so that 添加西药 is worked on the screen down to its picture slots and save. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void drugWarehouseSearchesThePlatformsDrugsOpensOneAndAddsAWesternDrugToTheStoresOwnStock() throws Exception {
        // This test runs at the phone size and with native graphics set above, so views are laid
        // out to real sizes.
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "药品库");
        DrugStoreHouseActivity house = AppRun.follow(main);
        PlatformDragStoreHouseFragment platform = shown(house.getSupportFragmentManager(), PlatformDragStoreHouseFragment.class);
        // More than one row must load, so the layout check covers several rows and the search
        // below has something to narrow.
        AppRun.waitFor(() -> platform.adapter.getData().size() > 1);
        // Every row of the platform's drugs is drawn.
        platform.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        // Measured and laid out at exactly 1080 by 5000, the list has room for every row, so it
        // binds them all; child count equal to item count shows none was skipped.
        platform.recyclerView.layout(0, 0, 1080, 5000);
        assertEquals(platform.recyclerView.getAdapter().getItemCount(), platform.recyclerView.getChildCount());
        // The message lists the list's texts on failure; a drug whose name came back null would
        // show the label followed by null.
        assertFalse(AppRun.texts(platform.recyclerView), AppRun.texts(platform.recyclerView).contains("药品名称：null"));

        // The search narrows the platform list to one drug.
        house.searchInput.setText("甘草");
        AppRun.click(house.searchTextView);
        AppRun.waitFor(() -> platform.adapter.getData().size() == 1);
        AppRun.forgetOpened();
        // Opened from the home instead of from a form, a row click opens the drug's page and
        // leaves the warehouse open.
        AppRun.clickItem(platform.recyclerView, 0);
        AppRun.waitFor(() -> AppRun.opened(house));
        LookPlatformWestDragActivtiy drug = AppRun.follow(house);
        assertEquals("复方甘草片", drug.drugNameView.getText().toString());

        // The search text is cleared before the own-stock pages are opened.
        house.searchInput.setText("");
        // The device page, kind 2, lists its first item once loaded.
        ShopDragStoreHouseChildFragment devices = ownStock(house, "2");
        AppRun.waitFor(() -> !devices.adapter.getData().isEmpty());
        assertEquals("医用口罩", ((DragStoreHouseModel.DataBean) devices.adapter.getItem(0)).getItemName());

        // 添加西药 at a phone's size: its choices, picture slots and save are scrolled to and tapped on the screen.
        ShopDragStoreHouseChildFragment west = ownStock(house, "1");
        // The add button on the own-stock page of kind 1 opens the western drug form.
        AppRun.click(west.getView().findViewById(R.id.soTVAddButton));
        com.valsano.zhyb_android.ui.zhyf_manage.activity.AddShopWestDragActivtiy form = AppRun.follow(house);
        form.drugNameEdit.setText("阿莫西林胶囊");
        // The drug type row opens a choice window; 处方药 is picked in it.
        tapOnScreen(form.drugTypeText);
        clickInWindows("处方药");
        form.specificationEdit.setText("0.25g*24粒");
        form.indicationEdit.setText("敏感菌所致的感染");
        form.usageEdit.setText("口服，一次2粒，一日3次");
        form.storageConditionEdit.setText("密封保存");
        // The related-disease row opens a pop-up with an input; its 确定 adds the typed disease.
        tapOnScreen(form.relationAddLayout);
        form.relationDisePop.inputEdit.setText("扁桃体炎");
        clickInWindows("确定");
        // The price opens the form's number pop-up, whose confirm writes 15.8 back.
        tapOnScreen(form.priceText);
        ((android.widget.EditText) form.updateNumPop.getContentView().findViewById(R.id.input)).setText("15.8");
        AppRun.click(form.updateNumPop.getContentView().findViewById(R.id.tv_confirm));
        // Each slot's container hides once its picture is in; here the form's presenter answers
        // the picker.
        for (View slot : new View[]{form.slot1Container, form.slot2Container, form.slot3Container, form.slot4Container}) {
            tapOnScreen(slot);
            pickPicture(form.presenter);
            AppRun.waitFor(() -> slot.getVisibility() == View.GONE);
        }
        // After four pictures the sixth slot's overlay is not shown.
        assertFalse(form.slot6Overlay.isShown());
        // A picked picture is sized to fit the phone's width.
        assertTrue(form.slot1Image.getWidth() > 0 && form.slot1Image.getRight() <= form.getResources().getDisplayMetrics().widthPixels);
        // The save button is also scrolled into view and must be fully shown before it is tapped.
        tapOnScreen(form.saveDraftButton);
        AppRun.waitFor(form::isFinishing);
        // The warehouse receives the form's result and the kind 1 page lists the saved drug once
        // it reloads.
        AppRun.returnResult(house, form);
        AppRun.waitFor(() -> west.adapter.getData().stream().anyMatch(d -> "阿莫西林胶囊".equals(((DragStoreHouseModel.DataBean) d).getItemName())));
        DragStoreHouseModel.DataBean saved = (DragStoreHouseModel.DataBean) west.adapter.getData().stream()
                .filter(d -> "阿莫西林胶囊".equals(((DragStoreHouseModel.DataBean) d).getItemName())).findFirst().get();
        // Type, price and related disease are joined into one string so a single failure reports
        // all three; the price keeps 15.8 as typed.
        assertEquals("2 15.8 扁桃体炎", saved.getItemType() + " " + saved.getPrice() + " " + saved.getAssociatedDiseases());
    }

    @Test
    public void aDeviceAddedToTheStoresOwnStockIsListedWithTheDevicesAndItsPriceIsEditedThere() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "药品库");
        DrugStoreHouseActivity house = AppRun.follow(main);
        // New devices are added from the own-stock page of kind 2.
        ShopDragStoreHouseChildFragment devices = ownStock(house, "2");
        AppRun.waitFor(() -> !devices.adapter.getData().isEmpty());
        AppRun.click(devices.getView().findViewById(R.id.soTVAddButton));
        AddShopApparatusActivtiy form = AppRun.follow(house);
        form.drugNameEdit.setText("电子血压计");
        form.brandEditText.setText("示例");
        form.specificationEdit.setText("臂式");
        form.packagingEditText.setText("盒装");
        form.manufacturerEdit.setText("示例器械");
        form.applicableScopeEditText.setText("家庭血压测量");
        form.usageEdit.setText("按说明书使用");
        AppRun.click(form.priceText);
        ((android.widget.EditText) form.updateNumPop.getContentView().findViewById(R.id.input)).setText("129");
        AppRun.click(form.updateNumPop.getContentView().findViewById(R.id.tv_confirm));
        // The first save has no pictures yet.
        AppRun.click(form.saveDraftButton);
        // The refusal names the product manual, and the form stays open.
        assertEquals("请上传产品说明书", ShadowToast.getTextOfLatestToast());
        View[][] slots = {{form.slot1Container, form.slot1Image}, {form.slot2Container, form.slot2Image}, {form.slot3Container, form.slot3Image},
                {form.slot4Container, form.slot4Image}};
        for (View[] slot : slots) {
            AppRun.click(slot[0]);
            pickPicture(form.presenter);
            // Each slot waits for a tag that is neither null nor empty before the next one is
            // filled.
            AppRun.waitFor(() -> slot[1].getTag(R.id.tag_2) != null && !"".equals(slot[1].getTag(R.id.tag_2)));
        }
        // With all four pictures the save goes through and closes the form.
        AppRun.click(form.saveDraftButton);
        AppRun.waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The warehouse receives the form's result and the device page lists the new item once it
        // reloads.
        AppRun.returnResult(house, form);
        AppRun.waitFor(() -> devices.adapter.getData().stream().anyMatch(d -> "电子血压计".equals(((DragStoreHouseModel.DataBean) d).getItemName())));

        // The row is searched afresh, since the new device can sit anywhere in the list.
        int row = java.util.stream.IntStream.range(0, devices.adapter.getData().size())
                .filter(i -> "电子血压计".equals(((DragStoreHouseModel.DataBean) devices.adapter.getItem(i)).getItemName())).findFirst().getAsInt();
        AppRun.clickItem(devices.recyclerView, row);
        // Opening the row shows the device's update form.
        UpdateShopApparatusActivtiy edit = AppRun.follow(house);
        // The update form saves with its own button only: it holds none of the add form's.
        assertTrue(edit.saveDraftButton == null && edit.submitButton == null);
        // The fourth picture's tag shows that the saved item has finished loading.
        AppRun.waitFor(() -> edit.slot4Image.getTag(R.id.tag_2) != null);
        assertEquals("129", edit.priceText.getText().toString());
        // The code reads SD followed by the item's drug data id, so an id of 31 shows as 编码：SD31.
        assertEquals("编码：SD" + ((DragStoreHouseModel.DataBean) devices.adapter.getItem(row)).getDrugDataId(), edit.codeText.getText().toString());
        AppRun.click(edit.priceText);
        ((android.widget.EditText) edit.updateNumPop.getContentView().findViewById(R.id.input)).setText("139");
        AppRun.click(edit.updateNumPop.getContentView().findViewById(R.id.tv_confirm));
        // submitButton2 is the update form's own save button.
        AppRun.click(edit.submitButton2);
        AppRun.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        AppRun.returnResult(house, edit);
        // The row updates in place from the returned result, keeping 139 as typed, without a
        // reload.
        assertEquals("139", ((DragStoreHouseModel.DataBean) devices.adapter.getItem(row)).getPrice());
    }

    @Test
    public void aPersonalCareItemOfTheStoresOwnStockOpensWithItsPackagingAndIsDeleted() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "药品库");
        DrugStoreHouseActivity house = AppRun.follow(main);
        // Kind 4 is the own-stock page this test opens and deletes from.
        ShopDragStoreHouseChildFragment care = ownStock(house, "4");
        AppRun.waitFor(() -> !care.adapter.getData().isEmpty());
        AppRun.clickItem(care.recyclerView, 0);
        UpdateShopPersProductActivtiy edit = AppRun.follow(house);
        // The first item opens with its saved packaging.
        assertEquals("瓶装", edit.packagingInput.getText().toString());

        // The title bar's right button deletes the item after a confirmation window.
        AppRun.click(edit.mTitleBar.getRightView());
        clickInWindows("确定");
        AppRun.waitFor(edit::isFinishing);
        AppRun.returnResult(house, edit);
        // Once the result is back, no row of the page shows the deleted item.
        AppRun.waitFor(() -> care.adapter.getData().stream().noneMatch(d -> "免洗洗手液".equals(((DragStoreHouseModel.DataBean) d).getItemName())));
    }

    /** The warehouse's tab of the store's own stock, on its page of the kind (DrugsClassification "1" to "4"). */
    static ShopDragStoreHouseChildFragment ownStock(DrugStoreHouseActivity house, String kind) {
        // Outer page 1 of the warehouse is the store's own stock; idling lets the pager create it
        // before it is looked up.
        house.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ShopDragStoreHouseFragment ownStock = shown(house.getSupportFragmentManager(), ShopDragStoreHouseFragment.class);
        // Kinds map to inner pages by subtracting one, so kind 2 selects page 1; a kind that isn't
        // a number makes parseInt throw NumberFormatException.
        ownStock.viewPager.setCurrentItem(Integer.parseInt(kind) - 1);
        ShadowLooper.idleMainLooper();
        // Every child fragment is cast, so the own-stock page must host only these pages; the one
        // whose status equals the kind is returned, and get throws if that page was not created.
        return (ShopDragStoreHouseChildFragment) ownStock.getChildFragmentManager().getFragments().stream()
                .filter(f -> kind.equals(((ShopDragStoreHouseChildFragment) f).status)).findFirst().get();
    }

    /**
     * Reads the storefront's home category list with no waiting; the test clicks its 添加 entry to
     * add a category.
     */
    static boolean homeShows(ShopStyleFragment style, String name) {
        return style.phaSortAdapter.getData().stream().anyMatch(c -> name.equals(c.getCatalogueName()));
    }

    @Test
    public void storefrontTakesANewHomeCategoryAndItsNewNameWhileTheStoreIsOffline() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.click(page(main, SmartPhaHomeFragment.class).storeStatusLayout);
        ShopDecoActivity shop = AppRun.follow(main);
        // The storefront is edited with the store offline.
        AppRun.click(shop.statusLayout);
        clickInWindows("下线");
        AppRun.waitFor(() -> "下线".contentEquals(shop.statusText.getText()));
        ShopStyleFragment style = shown(shop.getSupportFragmentManager(), ShopStyleFragment.class);
        // The home category list has loaded once its 添加 entry shows.
        AppRun.waitFor(() -> homeShows(style, "添加"));
        // Picking the first banner swaps its upload placeholder for the banner view.
        AppRun.click(style.mLlUpload1);
        pickPicture(style.mediaPickHelper);
        AppRun.waitFor(() -> style.mLlBanner1.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, style.mLlUpload1.getVisibility());

        // The 添加 entry opens the add-category screen.
        AppRun.clickText(style.homePageRecycler, "添加");
        AddDirActivity add = AppRun.follow(shop);
        add.nameEdit.setText("儿童用药");
        // Saving closes the add screen, and the storefront's list shows the new category.
        AppRun.click(add.saveAndAddButton);
        AppRun.waitFor(add::isFinishing);
        AppRun.waitFor(() -> homeShows(style, "儿童用药"));

        // Tapping the category opens its rename screen.
        AppRun.clickText(style.homePageRecycler, "儿童用药");
        UpdateDirActivity edit = AppRun.follow(shop);
        edit.nameInput.setText("儿科用药");
        AppRun.click(edit.submitButton);
        AppRun.waitFor(edit::isFinishing);
        // Renaming replaces the entry: the list shows the new name and no longer the old one, read
        // right after the screen finishes.
        assertTrue(homeShows(style, "儿科用药"));
        assertFalse(homeShows(style, "儿童用药"));

        // All three banners and a 5 s interval are saved, and the storefront opens with them again.
        AppRun.click(style.mLlUpload2);
        // The second banner comes from a picture file, like the first.
        pickPicture(style.mediaPickHelper);
        AppRun.waitFor(() -> style.mLlBanner2.getVisibility() == View.VISIBLE);
        AppRun.click(style.mLlUpload3);
        // The third comes from a gallery that hands back a content URI, not a file path.
        style.mediaPickHelper.new MediaResultListener().onResult(new java.util.ArrayList<>(List.of(AppRun.galleryPicture())));
        // The third banner shows once the URI picture is handled.
        AppRun.waitFor(() -> style.mLlBanner3.getVisibility() == View.VISIBLE);
        // The interval row opens a choice window; 5S is picked in it.
        AppRun.click(style.mLlTime);
        clickInWindows("5S");
        // Submitting the storefront closes the shop screen.
        AppRun.click(style.tvSubmit);
        AppRun.waitFor(shop::isFinishing);
        // A freshly opened shop screen loads the saved banners and interval from the backend.
        AppRun.click(page(main, SmartPhaHomeFragment.class).storeStatusLayout);
        ShopDecoActivity reopened = AppRun.follow(main);
        ShopStyleFragment saved = shown(reopened.getSupportFragmentManager(), ShopStyleFragment.class);
        AppRun.waitFor(() -> saved.mLlBanner1.getVisibility() == View.VISIBLE && saved.mLlBanner2.getVisibility() == View.VISIBLE
                && saved.mLlBanner3.getVisibility() == View.VISIBLE);
        assertEquals("5S", saved.mTvTime.getText().toString());

        // The store goes back online at the end.
        AppRun.click(reopened.statusLayout);
        clickInWindows("上线");
        AppRun.waitFor(() -> "上线".contentEquals(reopened.statusText.getText()));
    }

    @Test
    public void scanningADrugsCodeInTheWarehouseListsThatDrugOnly() {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "药品库");
        DrugStoreHouseActivity house = AppRun.follow(main);
        PlatformDragStoreHouseFragment platform = shown(house.getSupportFragmentManager(), PlatformDragStoreHouseFragment.class);
        // More than one row must load first, so narrowing to one row below comes from the scan.
        AppRun.waitFor(() -> platform.adapter.getData().size() > 1);
        // Granting the camera permission on the shadow application lets the scanner start without
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppRun.click(house.scanButton);
        // The code is set on the scan view before the scanner screen is followed, so that screen
        // finishes by itself and hands the code back.
        com.huawei.hms.hmsscankit.RemoteView.setScanCode("XN02BEA001A001010100002");
        Activity scanner = AppRun.follow(house);
        AppRun.waitFor(scanner::isFinishing);
        // The returned code filters the platform list to one drug.
        AppRun.returnResult(house, scanner);
        AppRun.waitFor(() -> platform.adapter.getData().size() == 1);
        assertEquals("对乙酰氨基酚片", ((DragStoreHouseModel.DataBean) platform.adapter.getItem(0)).getItemName());
    }

    @Test
    public void storeProfileIsEditedOnlyOfflineAndSavesTheNewName() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        SmartPhaHomeFragment home = page(main, SmartPhaHomeFragment.class);
        AppRun.click(home.storeStatusLayout);
        ShopDecoActivity shop = AppRun.follow(main);
        // Page 1 of the shop screen is the store profile; idling creates it before lookup.
        shop.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ShopInfoFragment info = shown(shop.getSupportFragmentManager(), ShopInfoFragment.class);
        // The profile loads the store's saved name.
        AppRun.waitFor(() -> "示例社区药房".contentEquals(info.storeNameEdit.getText()));
        // Saving while the store is online is refused with a toast asking to change the store's
        // status first.
        AppRun.click(info.saveButton);
        assertEquals("请修改店铺状态在操作!", ShadowToast.getTextOfLatestToast());

        AppRun.click(shop.statusLayout);
        clickInWindows("下线");
        AppRun.waitFor(() -> "下线".contentEquals(shop.statusText.getText()));
        // The upload placeholder's picked picture shows as a thumbnail.
        AppRun.click(info.uploadPlaceholder);
        pickPicture(info.presenter);
        AppRun.waitFor(() -> info.thumbnailContainer.getVisibility() == View.VISIBLE);
        info.storeNameEdit.setText("示例社区药房东城店");
        AppRun.click(info.saveButton);
        // A saved profile closes the whole shop screen.
        AppRun.waitFor(shop::isFinishing);

        AppRun.click(home.storeStatusLayout);
        ShopDecoActivity again = AppRun.follow(main);
        // The store is put online again before the saved profile is checked.
        AppRun.click(again.statusLayout);
        clickInWindows("上线");
        again.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ShopInfoFragment saved = shown(again.getSupportFragmentManager(), ShopInfoFragment.class);
        // The reopened profile shows the new name and the saved thumbnail.
        AppRun.waitFor(() -> "示例社区药房东城店".contentEquals(saved.storeNameEdit.getText()));
        AppRun.waitFor(() -> saved.thumbnailContainer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deliverySettingsFromTheAdministratorsMineTabKeepAnAddedExpressCompany() {
        // The administrator account opens the pharmacy on its mine tab, index 3.
        SmartPhaMainActivity main = pharmacy("shopadmin", "shop123", 3);
        AppRun.clickText(page(main, SmartPhaMineFragment.class).getView(), "我的配送");
        LogisDeliveManageActivity delivery = AppRun.follow(main);
        // The self-delivery area and first express company come from the saved settings.
        AppRun.waitFor(() -> "东城区".contentEquals(delivery.selfDeliveryAreaEdit.getText()));
        assertEquals("顺丰速运", delivery.firstCompanyEdit.getText().toString());

        // Adding a company inserts a row whose name field is typed into.
        AppRun.click(delivery.addCompanyButton);
        ((android.widget.EditText) delivery.companyListLayout.getChildAt(0).findViewById(R.id.companyNameEdit)).setText("中通快递");
        AppRun.click(delivery.saveButton);
        AppRun.waitFor(delivery::isFinishing);

        AppRun.clickText(page(main, SmartPhaMineFragment.class).getView(), "我的配送");
        LogisDeliveManageActivity again = AppRun.follow(main);
        // After reopening, exactly one company row holds the added name.
        AppRun.waitFor(() -> again.companyListLayout.getChildCount() == 1);
        assertEquals("中通快递", ((android.widget.EditText) again.companyListLayout.getChildAt(0).findViewById(R.id.companyNameEdit)).getText().toString());
    }

    @Test
    public void aRegionsExpressFeeIsSetForItsProvincesLeavingOneOff() {
        SmartPhaMainActivity main = pharmacy("shopadmin", "shop123", 3);
        AppRun.clickText(page(main, SmartPhaMineFragment.class).getView(), "我的配送");
        LogisDeliveManageActivity delivery = AppRun.follow(main);
        AppRun.click(delivery.northEastLayout);
        LogisSettingActivity region = AppRun.follow(delivery);
        // The north-east region lists three provinces, with its saved fee.
        AppRun.waitFor(() -> region.provinceAdapter.getData().size() == 3);
        assertEquals("10", region.etFee.getText().toString());
        // Turning the first province off clears allOn.
        AppRun.clickItem(region.rvProvinces, 0);
        assertFalse(region.allOn);
        region.etFee.setText("12");
        AppRun.click(region.btnSave);
        // Saving closes the region screen with a toast.
        AppRun.waitFor(region::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        AppRun.click(delivery.northEastLayout);
        LogisSettingActivity again = AppRun.follow(delivery);
        AppRun.waitFor(() -> again.provinceAdapter.getData().size() == 3);
        // The first province comes back off, as 0, with the fee 12; allOn stays false.
        assertEquals("0", again.provinceAdapter.getItem(0).getIsOn());
        assertEquals("12", again.etFee.getText().toString());
        assertFalse(again.allOn);

        // The north region loads its own five provinces.
        AppRun.click(delivery.northLayout);
        LogisSettingActivity north = AppRun.follow(delivery);
        AppRun.waitFor(() -> north.provinceAdapter.getData().size() == 5);
        assertEquals("北京市", north.provinceAdapter.getItem(0).getAreaName());
    }

    @Test
    public void freightByRegionIsSavedFromTheStoreProfileWhileOffline() throws Exception {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.click(page(main, SmartPhaHomeFragment.class).storeStatusLayout);
        ShopDecoActivity shop = AppRun.follow(main);
        AppRun.click(shop.statusLayout);
        clickInWindows("下线");
        AppRun.waitFor(() -> "下线".contentEquals(shop.statusText.getText()));
        // Page 1 of the shop screen is the store profile, opened offline.
        shop.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ShopInfoFragment info = shown(shop.getSupportFragmentManager(), ShopInfoFragment.class);
        // The delivery row opens the freight settings.
        AppRun.click(info.deliveryManageLayout);
        LogisDeliveManageActivity_v2 freight = AppRun.follow(shop);
        // Choosing the regional fee shows the in-province fields, and saving without them is
        // refused with a toast.
        AppRun.click(freight.cbRegionalFee);
        assertEquals(View.VISIBLE, freight.layoutInProvince.getVisibility());
        AppRun.click(freight.btnSave);
        assertEquals("请输入省内快递费用", ShadowToast.getTextOfLatestToast());
        // With both fees filled the save closes the freight screen.
        freight.etInProvinceFee.setText("8");
        freight.etOutProvinceFee.setText("15");
        AppRun.click(freight.btnSave);
        AppRun.waitFor(freight::isFinishing);

        AppRun.click(info.deliveryManageLayout);
        LogisDeliveManageActivity_v2 again = AppRun.follow(shop);
        // The reopened settings come back on the regional fee, with the unified fee unchecked.
        AppRun.waitFor(() -> again.cbRegionalFee.isChecked());
        assertEquals("15", again.etOutProvinceFee.getText().toString());
        assertFalse(again.cbUnifiedFee.isChecked());
        // The store goes back online at the end.
        AppRun.click(shop.statusLayout);
        clickInWindows("上线");
        AppRun.waitFor(() -> "上线".contentEquals(shop.statusText.getText()));
    }

    /** The store's order list on the tab of the status, once it has loaded the order. */
    static OrderListFragment ordersShowing(OrderListActivity orders, String status, String orderNo) {
        // The tab index equals the status number, so status 3 selects the fourth tab; callers pass
        // the status codes 0, 2 and 3.
        orders.viewPager.setCurrentItem(Integer.parseInt(status));
        ShadowLooper.idleMainLooper();
        // The tab is found by its status string, not by position in the manager.
        OrderListFragment tab = (OrderListFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && ((OrderListFragment) f).status.equals(status)).findFirst().get();
        // A refresh is forced because the order may have changed since the tab first loaded, as
        // after shipping.
        tab.onRefresh(tab.refreshLayout);
        // The wait is on the given order being listed, not just on any data.
        AppRun.waitFor(() -> tab.adapter.getData().stream().anyMatch(o -> orderNo.equals(((OrderListModel.DataBean) o).getOrderNo())));
        return tab;
    }

    /**
     * Does not wait for data, so callers pass a tab that has loaded the order; scrolling and
     * idling lay the row out so its holder is not null.
     */
    static View orderRow(OrderListFragment tab, String orderNo) {
        for (int i = 0; i < tab.adapter.getData().size(); i++) {
            if (orderNo.equals(((OrderListModel.DataBean) tab.adapter.getItem(i)).getOrderNo())) {
                tab.recyclerView.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                return tab.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row shows " + orderNo);
    }

    @Test
    public void aCancelledOrdersRefundProgressShowsItsOnlinePaymentGoingBack() {
        SmartPhaMainActivity main = pharmacy(0);
        // 全部 in the home's order list opens the order list.
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).orderRecyclerView, "全部");
        OrderListActivity orders = AppRun.follow(main);
        // The refund progress action is inside the cancelled order's row on tab 0.
        AppRun.clickText(orderRow(ordersShowing(orders, "0", "SO2024009"), "SO2024009"), "退款进度");
        RefundProgressActivity refund = AppRun.follow(orders);
        AppRun.waitFor(() -> "SO2024009".contentEquals(refund.orderNoView.getText()));
        // The page's texts include the line on returning the money to the original payment
        // account.
        assertTrue(AppRun.texts(refund.getWindow().getDecorView()).contains("退回至原支付账户"));
    }

    @Test
    public void shippingAnOrderByTheStoresCourierMovesItToAwaitingReceiptWithItsTrack() {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "待发货订单");
        OrderListActivity orders = AppRun.follow(main);
        // The order is waited for on status 2 before shipping.
        OrderListFragment toShip = ordersShowing(orders, "2", "SO2024003");
        // The ship action is inside the order's row.
        AppRun.clickText(orderRow(toShip, "SO2024003"), "立即发货");
        ImmediateDeliveryActivity ship = AppRun.follow(orders);
        // The courier's name is already filled in when the shipping form loads, and the delivery
        // type reads 商家自配.
        AppRun.waitFor(() -> "张配送".contentEquals(ship.selfDeliveryNameEdit.getText()));
        assertEquals("商家自配", ship.deliveryTypeTitle.getText().toString());
        AppRun.click(ship.submitButton);
        AppRun.waitFor(ship::isFinishing);
        // A successful shipment closes the form with a toast.
        assertEquals("立即发货成功", ShadowToast.getTextOfLatestToast());

        // The same order then shows on status 3, after a refresh.
        OrderListFragment toReceive = ordersShowing(orders, "3", "SO2024003");
        // The logistics action opens the order's track.
        AppRun.clickText(orderRow(toReceive, "SO2024003"), "查看物流");
        LogisticsActivity track = AppRun.follow(orders);
        // The track shows the courier line and the status awaiting the customer's receipt.
        AppRun.waitFor(() -> "配送人：张配送".contentEquals(track.selfDeliveryNameTextAlt.getText()));
        assertEquals("等待用户确认收货", track.statusText.getText().toString());
    }

    /** The settle-in result screen that the home's 入驻 opens once the store has applied, loaded. */
    static SettleInApplyResultActivity settleInResult(MainActivity home) {
        // Same steps as settleIn, for a store that has already applied, whose 入驻 opens the result
        // screen; it returns once the application data has loaded.
        AppRun.forgetOpened();
        AppRun.click(home, R.id.apply_layout);
        AppRun.waitFor(() -> AppRun.opened(home));
        SettleInApplyResultActivity result = AppRun.follow(home);
        AppRun.waitFor(() -> result.applyData != null);
        return result;
    }

    @Test
    public void aNewStoresSettleInIsReviewedAmendedAfterARejectionAndOpensThePharmacyOnceApproved() throws Exception {
        // The new store's 入驻 opens the settle-in form.
        MainActivity home = settleIn("newstore", "new123");
        SettleInApplyActivity form = AppRun.follow(home);
        // The form shows the merchant code of the store's institution.
        assertEquals("H11010100003", form.merchantCode.getText().toString());
        form.legalPersonNameInput.setText("李法人");
        form.legalPersonPhoneInput.setText("13800000005");
        form.bankCardNumberInput.setText("6222000000000000001");
        form.bankNameInput.setText("示例银行");
        AppRun.click(form.submitButton);
        // Without pictures the first refusal names the ID card's front.
        assertEquals("请上传法人身份证正面照片", ShadowToast.getTextOfLatestToast());

        // Eight slots are filled, each placeholder paired with its image view.
        View[][] slots = {{form.idCardFrontAddButton, form.idCardFrontImage}, {form.idCardBackAddButton, form.idCardBackImage},
                {form.institutionLicenseAddButton, form.institutionLicenseImage}, {form.drugLicenseAddButton, form.drugLicenseImage},
                {form.accountPermitAddButton, form.accountPermitImage}, {form.storefrontAddButton, form.storefrontImage},
                {form.interiorPhotoAddButton, form.interiorPhotoImage}, {form.interiorPhoto2AddButton, form.interiorPhoto2Image}};
        for (View[] slot : slots) {
            AppRun.click(slot[0]);
            pickPicture(form.uploadPresenter);
            // Here a non-null tag is enough to go on.
            AppRun.waitFor(() -> slot[1].getTag(R.id.tag_2) != null);
        }
        AppRun.click(form.submitButton);
        // With all pictures in, the agreement must still be accepted.
        assertEquals("请同意《用户注册协议》", ShadowToast.getTextOfLatestToast());
        AppRun.click(form.agreementToggleLayout);
        // Cleared before submit so the wait reacts to the result screen the submit opens.
        AppRun.forgetOpened();
        AppRun.click(form.submitButton);
        AppRun.waitFor(() -> AppRun.opened(form));
        SettleInApplyResultActivity pending = AppRun.follow(form);
        AppRun.waitFor(() -> pending.applyData != null);
        // The application is stored under the institution's name and code.
        assertEquals("示例新开药店", pending.applyData.getFixmedins_name());
        assertEquals("H11010100003", pending.applyData.getFixmedins_code());
        // The pending state shows the waiting message and hides the action button.
        assertEquals(View.VISIBLE, pending.pendingText.getVisibility());
        assertEquals("您的入驻申请已提交，正在审核中，请耐心等待", pending.pendingText.getText().toString());
        assertEquals(View.GONE, pending.actionButton.getVisibility());

        // The platform rejects it: the store's 入驻 shows the reason and opens the amendment.
        AppRun.backendCall("/api/pAuthenticationActivation/editMedinsinfoActivation",
                "{\"fixmedins_code\":\"H11010100003\",\"ApproveStatus\":\"2\",\"RejectReason\":\"营业执照不清晰，\"}");
        // The backend call before this sets status 2 with a reason, and the store's 入驻 now opens
        // the result screen with it.
        SettleInApplyResultActivity rejected = settleInResult(home);
        // The reason, with its trailing comma, is placed between the fixed text of the rejection
        // sentence.
        assertEquals("非常抱歉的通知您,营业执照不清晰，您的资质审核未通过，请去", rejected.rejectText.getText().toString());
        AppRun.clickText(rejected.getWindow().getDecorView(), "修改/补充材料");
        ModifyMaterialActivity amend = AppRun.follow(rejected);
        assertEquals("申请注册驳回原因：营业执照不清晰，", amend.rejectReasonText.getText().toString());
        // The amendment screen shows no 入驻申请 text, though it keeps the earlier answers.
        assertTrue(AppRun.withText(amend.getWindow().getDecorView(), "入驻申请") == null);
        assertEquals("李法人", amend.legalPersonNameInput.getText().toString());
        // The photos sent with the application are shown again.
        AppRun.waitFor(() -> amend.idCardFrontAddButton.getVisibility() == View.GONE && amend.interiorPhoto2AddButton.getVisibility() == View.GONE);
        // The image's tag holds a path containing /upload/, so the photos come back from the
        // server.
        assertTrue(String.valueOf(amend.idCardFrontImage.getTag(R.id.tag_2)).contains("/upload/"));
        // Opening the amendment finishes the rejected result screen.
        assertTrue(rejected.isFinishing());

        // Approved: 立即登录 activates the store, and its next login goes from 入驻 to the pharmacy.
        AppRun.backendCall("/api/pAuthenticationActivation/editMedinsinfoActivation",
                "{\"fixmedins_code\":\"H11010100003\",\"ApproveStatus\":\"3\",\"EntryMode\":\"1\"}");
        // The backend call before this sets status 3 with entry mode 1, and the result screen
        // shows the pass text.
        SettleInApplyResultActivity approved = settleInResult(home);
        assertEquals(View.VISIBLE, approved.passText.getVisibility());
        AppRun.forgetOpened();
        AppRun.clickText(approved.getWindow().getDecorView(), "立即登录");
        // 立即登录 opens a new screen from the result screen.
        AppRun.waitFor(() -> AppRun.opened(approved));
        // That screen must host the pharmacy home fragment, and the result screen finishes.
        page(AppRun.follow(approved), SmartPhaHomeFragment.class);
        assertTrue(approved.isFinishing());
        // The backend now reports status 5 for the store.
        assertEquals("5", AppRun.backendCall("/api/pMedinsinfo/queryMedinsinfo", "{\"fixmedins_code\":\"H11010100003\"}")
                .getJSONObject("data").getString("ApproveStatus"));
    }

    /** The institution's home opens 人员管理, which opens its first member's profile. */
    static DoctorManageActivity staffProfile(MainActivity main) {
        // The institution home's sort list holds the 人员管理 entry.
        AppRun.clickText(shown(main.getSupportFragmentManager(), HomeFragment.class).sortRecycler, "人员管理");
        DoctorManageActivity staff = AppRun.follow(main);
        // The member list loads from the backend before any row is used.
        AppRun.waitFor(() -> !staff.adapter.getData().isEmpty());
        // Measured and laid out at 1080 by 1920 so the first row's holder exists before its view
        // with id i_8dc is clicked.
        staff.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        staff.recyclerView.layout(0, 0, 1080, 1920);
        AppRun.click(staff.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.i_8dc));
        return staff;
    }

    @Test
    public void staffSettleInFromTheStaffListSubmitsTheMembersApplication() throws Exception {
        // The admin account logs in on the institution's home, not at the pharmacy.
        MainActivity main = AppRun.login("admin", "admin123");
        DoctorManageActivity staff = staffProfile(main);
        // The profile opens from the member list.
        EditDoctorActivity edit = AppRun.follow(staff);
        // A clinic's staff profile shows its department row.
        assertTrue(edit.deptNameText.isShown());
        // Each value shows beside its label.
        assertTrue(AppRun.withText((View) edit.doctorNameInput.getParent(), "姓名：") != null);
        // The settle button opens the member's application form.
        AppRun.click(edit.settleButton);
        SettleInApplyActivity_doctor form = AppRun.follow(edit);

        View[][] slots = {{form.qualificationAddButton, form.qualificationImage}, {form.idFrontAddButton, form.idFrontImage},
                {form.idBackAddButton, form.idBackImage}};
        // Three slots are filled, each waiting for a non-null tag.
        for (View[] slot : slots) {
            AppRun.click(slot[0]);
            pickPicture(form.uploadHelper);
            AppRun.waitFor(() -> slot[1].getTag(R.id.tag_2) != null);
        }
        form.certificateNoEdit.setText("110000000000001");
        // The first ID number has 17 digits.
        form.idNumberEdit.setText("11010119800101001");
        AppRun.click(form.submitButton);
        // The toast allows 15 or 18 digits, so 17 is refused; the 18-digit number below goes
        // through.
        assertEquals("身份证号码为15位或者18位", ShadowToast.getTextOfLatestToast());
        form.idNumberEdit.setText("110101198001010011");
        // The agreement is accepted before the second submit.
        AppRun.click(form.agreementContainer);
        AppRun.click(form.submitButton);
        AppRun.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first member's id is used to query the backend.
        String doctorId = ((DoctorManageModel.DataBean) staff.adapter.getItem(0)).getDoctorId();
        com.alibaba.fastjson.JSONObject applied = AppRun.backendCall("/api/pAuthenticationActivation/queryDoctorActivation",
                "{\"doctorId\":\"" + doctorId + "\"}");
        // The backend's activation record for that member holds the submitted ID number.
        assertEquals("110101198001010011", applied.getJSONArray("data").getJSONObject(0).getString("IDNumber"));
        // The admin logs out; at a pharmacy (its admin logged in) the profile has no department row.
        AppRun.logout(main);
        // The pharmacy admin's first member profile hides the department row.
        assertFalse(((EditDoctorActivity) AppRun.follow(staffProfile(AppRun.login("phaadmin", "pha123")))).deptNameText.isShown());
    }

    /** While the institution's approval status was never set, a member's profile offers 入驻 (settle-in). */
    @Test
    public void staffProfileOffersSettleInWhileTheInstitutionHasNoApprovalStatus() {
        // Sets the institution's ApproveStatus to null in the backend before logging in.
        AppRun.backendCall("/api/pMedinsinfo/editMedinsinfo", "{\"fixmedins_code\":\"H11010100001\",\"ApproveStatus\":null}");
        try {
            EditDoctorActivity edit = AppRun.follow(staffProfile(AppRun.login("admin", "admin123")));
            // With no status set the profile's settle button is enabled.
            assertTrue(edit.settleButton.isEnabled());
        } finally {
            // The finally block sets status 5 again even when the assertion fails, so later logins
            // on this institution see a status.
            AppRun.backendCall("/api/pMedinsinfo/editMedinsinfo", "{\"fixmedins_code\":\"H11010100001\",\"ApproveStatus\":\"5\"}");
        }
    }

    @Test
    public void shippingByTheStoresCourierNeedsTheCouriersNameAndAMobileNumber() {
        SmartPhaMainActivity main = pharmacy(0);
        AppRun.clickText(page(main, SmartPhaHomeFragment.class).getView(), "待发货订单");
        OrderListActivity orders = AppRun.follow(main);
        AppRun.clickText(orderRow(ordersShowing(orders, "2", "SO2024001"), "SO2024001"), "立即发货");
        ImmediateDeliveryActivity ship = AppRun.follow(orders);
        // The wait lets the form fill the courier's name before it is cleared.
        AppRun.waitFor(() -> ship.selfDeliveryNameEdit.getText().length() > 0);
        // An empty name is refused first.
        ship.selfDeliveryNameEdit.setText("");
        AppRun.click(ship.submitButton);
        assertEquals("请输入配送人姓名", ShadowToast.getTextOfLatestToast());
        ship.selfDeliveryNameEdit.setText("张配送");
        // An 11-digit number that starts with 2 is refused, so the check goes beyond length.
        ship.selfDeliveryPhoneEdit.setText("23800000004");
        AppRun.click(ship.submitButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the form open, and the order is not shipped.
        assertFalse(ship.isFinishing());
    }
}
