/*
 * Exercises the catalogue screens end to end against the local backend. Sessions come two ways:
 * fromHome runs the full login through AppRun, while institution saves the user and institution
 * records itself from the login and institution-info replies, then starts a bare Activity to
 * launch screens from. Tests open screens through their static start helpers or by taps, follow
 * the intents they start, and check toasts, dialogs, shown rows and result intents. loads() swaps
 * the shared HTTP client so that list requests can be counted by tag.
 */
package com.valsano.zhyb_android.ui.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.database.MechanismInfoModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.catalogue.activity.AddCataActivity_IW;
import com.valsano.zhyb_android.ui.catalogue.activity.CatalogueManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity_IW;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.fragment.DiseCataFragment;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.index.model.ActivateDeviceModel;
import com.valsano.zhyb_android.ui.login.model.LoginModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import api.ResultCallback;
import app.auth.KeyValueStore;

/** Catalogue mapping, the institution catalogue and its pickers, disease catalogue, resident-wallet catalogue. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /**
     * Runs once for the class, before any test sends a request.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** The click throttle's last time is static, while each test's clock starts anew. */
    @Before
    public void clickClock() throws ReflectiveOperationException {
        // The field is static, so it is read and set with a null receiver; zero means no test's
        // first click is taken as following an earlier test's click.
        java.lang.reflect.Field last = com.frame.compiler.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * The start screen downloads the dictionary; then the institution session is stored as
     * LoginActivity stores it (its storage-permission step can't run here): the login and the
     * institution replies of the stand-in. Returns a screen to start the catalogue screens from.
     */
    static Activity institution(String account, String password) {
        // With the agreement already stored, the welcome screen routes on instead of asking for
        // consent.
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        // Something has been started by the welcome screen or the app once routing is done; the
        // two getNextStartedActivity calls then drop that record so that later follows see only
        // what this test opens.
        AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Shadows.shadowOf(welcome).getNextStartedActivity();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A one-element array lets the anonymous callbacks report completion, because they can
        // capture only effectively final locals.
        boolean[] done = {false};
        LoginModel.sendLoginRequest("test", "1", account, password, "", new ResultCallback<LoginModel>() {
            @Override
            public void onSuccess(LoginModel data) {
                LoginModel.DataBean d = data.getData();
                // Null reply fields become empty strings, the password is kept only as its
                // DigestUtils hex digest, and fields the reply does not carry are left empty.
                new UserInfoModel(StringUtils.emptyIfNull(d.getType()), StringUtils.emptyIfNull(d.getDr_type()),
                        StringUtils.emptyIfNull(d.getDr_type_name()), StringUtils.emptyIfNull(d.getHosp_dept_codg()),
                        StringUtils.emptyIfNull(d.getHosp_dept_name()), StringUtils.emptyIfNull(d.getDr_code()),
                        StringUtils.emptyIfNull(d.getDr_name()), DigestUtils.digestHex(password), StringUtils.emptyIfNull(d.getDr_phone()),
                        StringUtils.emptyIfNull(d.getCaty()), "", "", "", "", StringUtils.emptyIfNull(d.getIDNumber()),
                        StringUtils.emptyIfNull(d.getApproveStatus()), "", "", StringUtils.emptyIfNull(d.getLoginName())).save();
                ActivateDeviceModel.sendQueryMedinsinfoRequest("test", d.getFixmedins_code(), d.getFixmedins_name(),
                        new ResultCallback<ActivateDeviceModel>() {
                            @Override
                            public void onSuccess(ActivateDeviceModel data) {
                                ActivateDeviceModel.DataBean m = data.getData();
                                new MechanismInfoModel(m.getFixmedins_code(), m.getFixmedins_name(), m.getAdmdvs(), m.getFixmedins_type(),
                                        m.getHosp_lv(), m.getMedinsLv(), m.getUscc(), m.getUnions(), m.getPhone(),
                                        m.getElectronicPrescription(), m.getOutpatientMdtrtinfo(), m.getAccessoryId(), m.getAccessoryUrl(),
                                        m.getApproveStatus(), m.getEntryMode(), m.getVoiceNotification(), m.getIsEnterpriseFundPay(),
                                        m.getIsOTO(), m.getIsAffiliatedPhysician()).save();
                                done[0] = true;
                            }

                            @Override
                            public void onResult(ActivateDeviceModel data, String msg) {
                                // An error reply becomes an assertion failure carrying the
                                // server's message.
                                throw new AssertionError(msg);
                            }
                        });
            }

            @Override
            public void onResult(LoginModel data, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppRun.waitFor(() -> done[0]);
        // The bare Activity shows nothing of its own; tests pass it to the screens' start helpers
        // and follow what it starts.
        return AppRun.start(Activity.class);
    }

    /** Logs in from the app's start and taps the home's query entry with the word; gives the main screen. */
    static Activity fromHome(String account, String password, String word) {
        // forgetOpened drops the records the login left, so the follow that comes after the tap on
        // the word takes the catalogue screen.
        Activity main = AppRun.login(account, password);
        AppRun.forgetOpened();
        AppRun.clickText(main.getWindow().getDecorView(), word);
        return main;
    }

    /** Waits until the screen (list replies included) shows the text. */
    static TextView shown(Activity screen, String text) {
        // waitFor returns no value, so the matching view is looked up once more for the caller to
        // tap or inspect.
        AppRun.waitFor(() -> AppRun.withText(screen.getWindow().getDecorView(), text) != null);
        return AppRun.withText(screen.getWindow().getDecorView(), text);
    }

    static void waitForToast(String text) {
        // Only the most recent toast counts; the wait fails after 10 s if it never equals the
        // text.
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mappingAddsANationalDrugToTheInstitutionCatalogue() {
        Activity home = fromHome("admin", "admin123", "医保目录查询");
        CatalogueManageActivity mapping = AppRun.follow(home);
        // The mapping list's first page has arrived before the search; this screen's rows use a
        // full-width colon (：), while the institution catalogue's rows use ':'.
        shown(mapping, "药品名称：奥美拉唑肠溶胶囊");
        search(mapping, R.id.etToProcess, R.id.stvToProcess, "阿莫西林");
        AppRun.clickText(shown(mapping, "药品名称：阿莫西林胶囊"), "药品名称：阿莫西林胶囊");
        UpdateWestCataActivity form = AppRun.follow(mapping);
        // Opening the row fills the form with that drug's catalogue code.
        assertEquals("XJ01CAA040A001010100001", ((TextView) form.findViewById(R.id.et_med_list_codg)).getText().toString());
        AppRun.type(form, R.id.et_batch_number, "20240301");
        // pickDate returns today's date rather than reading the picker, so the production date
        // must equal it, while the end date is moved three years on.
        String production = pickDate(form, "生产日期", 0);
        pickDate(form, "终止日期", 3);
        pickDate(form, "采购时间", 0);
        assertEquals(production, form.productionDateText.getText().toString());
        // For a production year Y the end date must fall in year Y + 3, since only the year column
        // was moved.
        assertEquals(Integer.parseInt(production.substring(0, 4)) + 3, Integer.parseInt(((TextView) form.findViewById(R.id.tv_expiry_date)).getText().toString().substring(0, 4)));
        AppRun.type(form, R.id.et_purchase_quantity, "30");
        AppRun.type(form, R.id.et_amount_input, "8.60");
        AppRun.click(form, R.id.sv_upload);
        waitForToast("新增机构目录成功");
        // The form finishes itself once the add succeeds.
        assertTrue(form.isFinishing());

        // The institution catalogue of type "1" then lists the new drug with its price formatted
        // as ¥8.60.
        SelectCataManageActivity.start(home, "1");
        SelectCataManageActivity institution = AppRun.follow(home);
        search(institution, R.id.et_search, R.id.tv_confirm, "阿莫西林");
        shown(institution, "药品名称:阿莫西林胶囊");
        shown(institution, "¥8.60");
    }

    @Test
    public void institutionCatalogueEditsDeletesAndSyncs() {
        Activity home = institution("admin", "admin123");
        SelectCataManageActivity.start(home, "1");
        SelectCataManageActivity list = AppRun.follow(home);
        // A search or an edit reloads its own tab once and no other tab (every tab hears the bus;
        // each load is listed by its tab's tag).
        java.util.List<Object> loads = loads("/MICComparison/list");
        // The recording starts before the search, so the search and the tap on the row are the
        // only actions whose loads are counted here.
        search(list, R.id.et_search, R.id.tv_confirm, "维生素C");
        AppRun.clickText(shown(list, "药品名称:维生素C片"), "药品名称:维生素C片");
        // ownLoads keeps only loads tagged by this screen's own tabs, so loads from screens left
        // open by earlier tests do not count.
        assertEquals(loads.toString(), 1, ownLoads(loads, list));
        UpdateWestEnaCataActivity edit = AppRun.follow(list);
        edit.priceEdit.setText("13.80");
        // Clearing here leaves only the loads that the submitted edit causes.
        loads.clear();
        AppRun.click(edit.submitButton);
        waitForToast("更新机构目录成功");
        shown(list, "¥13.80");
        // The edit must reload this screen's tab exactly once.
        assertEquals(loads.toString(), 1, ownLoads(loads, list));

        AppRun.clickText(list.getWindow().getDecorView(), "药品名称:维生素C片");
        UpdateWestEnaCataActivity delete = AppRun.follow(list);
        AppRun.clickText(delete.getWindow().getDecorView(), "删除");
        waitForToast("删除机构目录成功");
        // "0条" is the count once the only match has been deleted.
        shown(list, "0条");

        AppRun.clickText(list.getWindow().getDecorView(), "更多");
        AppRun.clickText(AppRun.topWindow(), "药品目录同步");
        // withText matches the whole text, so the wait ends only when a view on the top window
        // shows exactly 成功.
        AppRun.waitFor(() -> AppRun.withText(AppRun.topWindow(), "成功") != null);
    }

    @Test
    public void pickerReturnsAnItemInStockAndRefusesOneWithoutLotOrStock() {
        Activity home = institution("pharmacist", "pharm123");
        // Opened for a result with type "2" and request code 7, so choosing a usable row finishes
        // the picker with that row in its result.
        SelectCataManageActivity.startForResult(home, "2", 7);
        SelectCataManageActivity picker = AppRun.follow(home);
        search(picker, R.id.et_search, R.id.tv_confirm, "布洛芬");
        AppRun.clickText(shown(picker, "药品名称:布洛芬缓释胶囊"), "药品名称:布洛芬缓释胶囊");
        // The item lacking its lot data is refused with a dialog rather than returned.
        assertNotNull(AppRun.withText(AppRun.topWindow(), "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！"));
        AppRun.clickText(AppRun.topWindow(), "关闭");
        search(picker, R.id.et_search, R.id.tv_confirm, "头孢克肟");
        AppRun.clickText(shown(picker, "药品名称:头孢克肟分散片"), "药品名称:头孢克肟分散片");
        // An item without enough stock gets a different dialog, also without leaving the picker.
        assertNotNull(AppRun.withText(AppRun.topWindow(), "您所选择的药品库存不足，请到药品目录补充药品采购数量!"));
        AppRun.clickText(AppRun.topWindow(), "关闭");
        // Neither refusal has finished the picker.
        assertTrue(!picker.isFinishing());

        search(picker, R.id.et_search, R.id.tv_confirm, "黄芪");
        // A query with no match shows a count of "0条".
        shown(picker, "0条");
        search(picker, R.id.et_search, R.id.tv_confirm, "奥美拉唑");
        AppRun.clickText(shown(picker, "药品名称:奥美拉唑肠溶胶囊"), "药品名称:奥美拉唑肠溶胶囊");
        // A usable row ends the picker at once, and its result intent carries the chosen
        // CatalogueModel under "catalogueModels".
        assertTrue(picker.isFinishing());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        CatalogueModel chosen = result.getParcelableExtra("catalogueModels");
        assertEquals("XA02BCA011A001010104077", chosen.getMed_list_codg());
    }

    /** Types the query and confirms it, once the lists loading now have had time to arrive. */
    static void search(Activity screen, int edit, int button, String text) {
        // waitFor serves as a pause here: unlike Thread.sleep it keeps idling the main looper for
        // about a second, so replies that are due get handled.
        long settled = System.currentTimeMillis() + 1000;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        AppRun.type(screen, edit, text);
        AppRun.click(screen, button);
    }

    @Test
    public void diseaseCatalogueListsEachTypeSearchesAndPicks() {
        Activity home = fromHome("doctor", "doctor123", "病种目录查询");
        DiseCataActivity lookup = AppRun.follow(home);
        shown(lookup, "病种名称:急性鼻咽炎");
        search(lookup, R.id.etToProcess, R.id.stvToProcess, "胃");
        // Waiting for the old row to disappear first keeps the unsearched list from satisfying the
        // next check.
        AppRun.waitFor(() -> AppRun.withText(lookup.getWindow().getDecorView(), "病种名称:急性鼻咽炎") == null);
        shown(lookup, "病种名称:胃炎");

        // iv_del is the clear control, which reloads every tab.
        AppRun.click(lookup, R.id.iv_del);
        // 清除 reloads each tab once: once the replies are in, each lists as many rows as its count
        // (N条, the stand-in's total) says, none twice.
        long settled = System.currentTimeMillis() + 1500;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        for (Object tab : lookup.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DiseCataFragment) {
                // Each tab's count text must equal its row count followed by 条; for 12 rows that
                // is "12条", and a tab listing some rows twice would show more rows than its count.
                assertEquals(((DiseCataFragment) tab).countView.getText(), ((DiseCataFragment) tab).adapter.getData().size() + "条");
            }
        }
        // The 门诊慢特病 tab lists its own disease type, with 高血压 among its rows.
        AppRun.clickText(lookup.getWindow().getDecorView(), "门诊慢特病");
        shown(lookup, "病种名称:高血压");

        // The disease picker opened for a result with type "2" and request code 8 finishes on the
        // first tap on a row.
        DiseCataActivity.startForResult(home, "2", 8);
        DiseCataActivity picker = AppRun.follow(home);
        AppRun.clickText(shown(picker, "病种名称:胃炎"), "病种名称:胃炎");
        assertTrue(picker.isFinishing());
        DiseCataModel.DataBean chosen = Shadows.shadowOf(picker).getResultIntent().getParcelableExtra("selectDatas");
        // The picked row comes back as a DiseCataModel.DataBean under "selectDatas".
        assertEquals("K29.700", chosen.getCode());
    }

    @Test
    public void walletCatalogueListsPerTypeAndAddsAnEntry() {
        Activity home = institution("admin", "admin123");
        SelectCataManageActivity_IW.start(home, "1");
        SelectCataManageActivity_IW wallet = AppRun.follow(home);
        shown(wallet, "项目名称:奥美拉唑肠溶胶囊");
        // The add button is available in type "1"; in type "2" it is hidden.
        AppRun.click(wallet, R.id.tv_add);
        AddCataActivity_IW add = AppRun.follow(wallet);
        // Choosing the catalogue kind and the pricing unit each opens a choice dialog, and pick(0)
        // takes its first row.
        AppRun.clickText(add.getWindow().getDecorView(), "药品目录");
        pick(0);
        AppRun.type(add, R.id.et_item_code, "XN02BEA011A001010100001");
        AppRun.type(add, R.id.et_item_name, "对乙酰氨基酚片");
        AppRun.type(add, R.id.et_standard, "0.5g*20片");
        AppRun.type(add, R.id.et_item_type, "片剂");
        AppRun.clickText(add.getWindow().getDecorView(), "计价单位");
        pick(0);
        AppRun.type(add, R.id.et_price, "6.50");
        AppRun.click(add, R.id.stv_submit);
        // The add screen finishes itself once the entry is saved.
        AppRun.waitFor(add::isFinishing);
        // A search loads its tab once (a second load of page 1 could come back as page 2 and list
        // each row twice): the loads that the tap itself starts are listed by their tab's tag.
        java.util.List<Object> loads = loads("/drugQuery");
        AppRun.type(wallet, R.id.et_search, "对乙酰");
        // Loads started before the confirm tap run out during this idle and are cleared just
        // below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        loads.clear();
        // performClick is called directly, without AppRun.click's idling, so loads holds the
        // requests that the tap itself starts rather than anything done once replies arrive.
        wallet.findViewById(R.id.tv_confirm).performClick();
        // Set size equals list size only when no tag repeats; two loads of one tab share its tag,
        // so [t, t] gives 1 against 2 and fails.
        assertEquals(loads.toString(), new java.util.HashSet<>(loads).size(), loads.size());
        shown(wallet, "项目名称:对乙酰氨基酚片");
    }

    /** From now on lists the tag of each list load whose path ends so as it starts (a tab's loads carry its tag). */
    static java.util.List<Object> loads(String path) {
        java.util.List<Object> loads = new java.util.ArrayList<>();
        // initClient replaces the shared OkHttpUtils client with a copy that carries the listener;
        // it stays in place afterwards, and each later call of loads() replaces it again, so only
        // the newest list is filled.
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder().eventListener(new okhttp3.EventListener() {
            @Override
            public void callStart(okhttp3.Call call) {
                // Only the end of the path is compared, so any base path in front of it still
                // matches; the stored value is the tag the request was built with.
                if (call.request().url().encodedPath().endsWith(path)) {
                    loads.add(call.request().tag());
                }
            }
        }).build());
        return loads;
    }

    /** The loads of the screen's own tabs: screens that earlier tests left open hear the bus too. */
    static long ownLoads(java.util.List<Object> loads, SelectCataManageActivity screen) {
        java.util.List<String> tags = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.valsano.zhyb_android.base.BaseFragment) {
                tags.add(((com.valsano.zhyb_android.base.BaseFragment) tab).TAG);
            }
        }
        // A load counts when its tag, as a string, starts with one of the tabs' TAG values: for
        // tab TAGs ["A"] and load tags ["A", "B", "A2"] the result is 2.
        return loads.stream().filter(tag -> tags.stream().anyMatch(String.valueOf(tag)::startsWith)).count();
    }

    /** Taps the date row that shows the word and confirms the picker's day, the given years on from today. */
    static String pickDate(Activity form, String word, int years) {
        AppRun.clickText(form.getWindow().getDecorView(), word);
        // The first NumberPicker found depth-first is taken as the year column, so month and day
        // stay as they are.
        android.widget.NumberPicker year = find(AppRun.topWindow(), android.widget.NumberPicker.class);
        year.setValue(year.getValue() + years);
        AppRun.clickText(AppRun.topWindow(), "确定");
        // %tF formats the current date as yyyy-MM-dd in Locale.CHINA; it is today's date whatever
        // years was.
        return String.format(java.util.Locale.CHINA, "%tF", java.util.Calendar.getInstance());
    }

    /** Picks a row of the open choice dialog. */
    static void pick(int row) {
        View window = AppRun.topWindow();
        ListView list = find(window, ListView.class);
        // getChildAt(row) is the laid-out row view, so the row must be among those shown; the
        // position is passed as the id as well.
        list.performItemClick(list.getChildAt(row), row, row);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first with the view tested before its children, so the first match
        // in tree order wins; it gives null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void emptySearchesAreRefusedWithTheScreensMessage() {
        Activity home = institution("admin", "admin123");
        CatalogueManageActivity.start(home);
        CatalogueManageActivity mapping = AppRun.follow(home);
        AppRun.click(mapping, R.id.stvToProcess);
        assertEquals("请输入目录名称/拼音简码", ShadowToast.getTextOfLatestToast());

        DiseCataActivity.start(home, "1");
        DiseCataActivity disease = AppRun.follow(home);
        AppRun.click(disease, R.id.stvToProcess);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        SelectCataManageActivity_IW.start(home, "2");
        SelectCataManageActivity_IW wallet = AppRun.follow(home);
        // For type "2" the add button is GONE, while the search still refuses an empty query.
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_add).getVisibility());
        AppRun.click(wallet, R.id.tv_confirm);
        assertEquals("请输入目录名称/拼音简码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogueFormsCheckTheirFieldsInOrderAndTheDateOrder() {
        Activity home = institution("admin", "admin123");
        CatalogueManageActivity.start(home);
        CatalogueManageActivity mapping = AppRun.follow(home);
        AppRun.clickText(shown(mapping, "药品名称：奥美拉唑肠溶胶囊"), "药品名称：奥美拉唑肠溶胶囊");
        UpdateWestCataActivity form = AppRun.follow(mapping);
        AppRun.click(form, R.id.sv_upload);
        // The form checks its fields in order, so each submit reports only the first empty one:
        // the batch number first, then the production date.
        assertEquals("请输入生产批号", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, R.id.et_batch_number, "1");
        AppRun.click(form, R.id.sv_upload);
        assertEquals("请选择生产日期", ShadowToast.getTextOfLatestToast());
        // A production date later than the end date is refused with a toast, and the field is
        // cleared.
        form.setProductionDate(form.productionDateText, "2024-05-01", "2024-04-30", "");
        assertEquals("生产日期不能晚于终止日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", form.productionDateText.getText().toString());
        // A production date before the end date passes the order check.
        assertTrue(form.isDateOrderValid("2024-03-05", "2024-11-20"));

        AddCataActivity_IW.start(home);
        AddCataActivity_IW add = AppRun.follow(home);
        AppRun.click(add, R.id.stv_submit);
        // On the empty add form the first field checked is the catalogue kind.
        assertEquals("请输入药品目录", ShadowToast.getTextOfLatestToast());
    }
}
