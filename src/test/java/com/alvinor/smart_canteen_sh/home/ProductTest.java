/*
 * Robolectric tests of the product screens: ProductManagerActivity with its 已上架 and 已下架 tabs and a
 * type filter, AddProductActivity for creating and editing, and AddProductShowActivity for
 * preview. signIn logs in and grants storage permissions before each test. Add and preview screens
 * are started with an ids extra (a product id, "0" when creating) and a Type extra. Results are
 * checked against the server by posting to the product endpoints. For the default type the tests
 * expect 3 products on shelf and 1 off.
 */
package com.alvinor.smart_canteen_sh.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The 已上架 / 已下架 tabs list the server's products of the chosen type. */
    @Test
    public void managerListsProductsByShelfAndType() {
        ProductManagerActivity activity = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        // The two tab fragments are fields of the activity, so their lists are read from the
        // fragments directly.
        RecyclerView on = list(activity.productManagerOnFragment1), off = list(activity.productManagerOnFragment2);
        waitFor(() -> on.getAdapter().getItemCount() == 3 && off.getAdapter().getItemCount() == 1);
        assertEquals("酸梅汤", text(item(on, 0), R.id.mProductItem_Name));
        // The discount shows with 折扣 and two decimals.
        assertEquals("折扣1.00", text(item(on, 0), R.id.mProductItem_ZheKou));
        assertEquals("鸡腿套餐", text(item(off, 0), R.id.mProductItem_Name));
        assertEquals("上架", text(item(off, 0), R.id.mProductItem_Down));
        // Off-shelf rows hide 预览 and offer 上架 on the toggle button.
        assertEquals(View.GONE, item(off, 0).findViewById(R.id.mProductItem_ShapeShow).getVisibility());
        click(activity.findViewById(R.id.RelativeLayoutNot));
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // Switching to tab 1 shows the NotUpLine indicator.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NotUpLine).getVisibility());

        // Choosing another type reloads both tabs. The wait also checks the off tab's first name,
        // so a list that has not yet reloaded is not read.
        activity.findViewById(R.id.SelectRadioButtom_S).performClick();
        waitFor(() -> on.getAdapter().getItemCount() == 2 && off.getAdapter().getItemCount() == 1
                && "菌菇汤".equals(text(item(off, 0), R.id.mProductItem_Name)));
        assertEquals("素三鲜饺子", text(item(on, 0), R.id.mProductItem_Name));
        // The first on-shelf product of this type shows no discount.
        assertEquals(View.GONE, item(on, 0).findViewById(R.id.mProductItem_ZheKou).getVisibility());
    }

    /** A load-more that fails is asked for again by the next one; a recreated screen lists through its restored tabs. */
    @Test
    public void failedLoadMoreIsRetriedAndRecreatedScreenKeepsItsTabs() throws Exception {
        // Adds eight more type-1 products on shelf: 3 + 8 = 11, one more than the first load of
        // 10.
        for (int i = 0; i < 8; i++) {
            post("front/product/create?name=%E9%A5%BA" + i + "&categoryId=1&type=1&price=5&oldPrice=6&discount=1&store=9");
        }
        ActivityController<ProductManagerActivity> controller = Robolectric.buildActivity(ProductManagerActivity.class).setup();
        RecyclerView on = list(controller.get().productManagerOnFragment1);
        waitFor(() -> on.getAdapter().getItemCount() == 10);
        // Here the fragment's own view is passed, not the list's parent.
        loadMoreAfterFailure(controller.get().productManagerOnFragment1.getView());
        waitFor(() -> on.getAdapter().getItemCount() == 11);

        // recreate rebuilds the activity. Its fragments must be looked up again from the new
        // activity, and each tab loads its first page again.
        ProductManagerActivity activity = controller.recreate().get();
        waitFor(() -> list(activity.productManagerOnFragment1).getAdapter().getItemCount() == 10
                && list(activity.productManagerOnFragment2).getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.SelectRadioButtom_S).performClick();
        waitFor(() -> list(activity.productManagerOnFragment1).getAdapter().getItemCount() == 2);
    }

    /** Taking off and putting on shelf go through the confirm dialog and move the product to the other tab. */
    @Test
    public void shelfToggleMovesProductToOtherTab() {
        ProductManagerActivity activity = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        RecyclerView on = list(activity.productManagerOnFragment1), off = list(activity.productManagerOnFragment2);
        waitFor(() -> on.getAdapter().getItemCount() == 3 && off.getAdapter().getItemCount() == 1);

        // The toggle opens a confirm dialog, which is read at once without waiting.
        item(on, 0).findViewById(R.id.mProductItem_Down).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定下架商品吗？", text(dialog.getWindow().getDecorView(), R.id.commdialog_tv_content));
        dialog.findViewById(R.id.commdialog_tv_accpet).performClick();
        waitFor(() -> on.getAdapter().getItemCount() == 2);
        // The off tab does not update by itself. A pull of 300 refreshes it, and the moved product
        // appears second.
        pull(activity.productManagerOnFragment2.getView(), 300);
        waitFor(() -> off.getAdapter().getItemCount() == 2 && "酸梅汤".equals(text(item(off, 1), R.id.mProductItem_Name)));

        // Putting 鸡腿套餐 back: after a refresh the on tab has 3 again, with it first.
        item(off, 0).findViewById(R.id.mProductItem_Down).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定上架商品吗？", text(dialog.getWindow().getDecorView(), R.id.commdialog_tv_content));
        dialog.findViewById(R.id.commdialog_tv_accpet).performClick();
        waitFor(() -> off.getAdapter().getItemCount() == 1);
        pull(activity.productManagerOnFragment1.getView(), 300);
        waitFor(() -> on.getAdapter().getItemCount() == 3 && "鸡腿套餐".equals(text(item(on, 0), R.id.mProductItem_Name)));
    }

    /** Category from the server, image picked and uploaded, save creates the product. */
    @Test
    public void addProductPicksCategoryUploadsImageAndSaves() throws Exception {
        // ids "0" and Type "2" open an empty form for a new type-2 product.
        AddProductActivity activity = start(AddProductActivity.class, "0", "2");
        pickCategory(activity, "甜点");
        click(activity.findViewById(R.id.shopHeadAdd));
        // The picker result returns a file URI. The image must then show, and HeadImageUrl must
        // point under the server's files/ path.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(activity))));
        waitFor(() -> activity.findViewById(R.id.shopHeadImage).getVisibility() == View.VISIBLE);
        assertTrue(activity.HeadImageUrl.startsWith(base() + "files/"));

        fill(activity, "红豆双皮奶", "9.5", "12", "0.8", "30");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("保存成功！");
        assertTrue(activity.isFinishing());

        // The newest type-2 product on shelf comes first in the list.
        JSONObject created = products("status=1&type=2").getJSONObject(0);
        assertEquals("红豆双皮奶", created.getString("name"));
        assertEquals("甜点", created.getString("categoryName"));
        // A delta of 0 makes the compare exact.
        assertEquals(9.5, created.getDouble("price"), 0);
        assertEquals(activity.HeadImageUrl, created.getString("image"));
    }

    /** Every form check of the product screen, each with its toast; a new product needs an image. */
    @Test
    public void addProductFormChecks() throws Exception {
        // The category is checked before any field, so a save with everything empty reports it.
        AddProductActivity activity = start(AddProductActivity.class, "0", "1");
        View save = activity.findViewById(R.id.tv_right);
        click(save);
        assertEquals("商品类型不能为空！", ShadowToast.getTextOfLatestToast());
        pickCategory(activity, "主食");
        // Each row holds name, price, original price, discount, store and the expected toast. The
        // 16-character name breaks the 15-character limit.
        String[][] steps = {
                {"", "", "", "", "", "商品名不能为空！"},
                {"一二三四五六七八九十一二三四五六", "", "", "", "", "商品名不能超过十五个字！"},
                {"牛肉饭", "", "", "", "", "商品价格不能为空！"},
                {"牛肉饭", "20", "", "", "", "商品原价不能为空！"},
                {"牛肉饭", "20", "25", "", "", "商品折扣不能为空！"},
                {"牛肉饭", "20", "25", "1.5", "", "商品折扣不能大于1！"},
                {"牛肉饭", "20", "25", "0.9", "", "商品库存不能为空！"},
                {"牛肉饭", "20", "25", "0.9", "0", "商品库存不能为0！"}};
        for (String[] step : steps) {
            fill(activity, step[0], step[1], step[2], step[3], step[4]);
            click(save);
            assertEquals(step[5], ShadowToast.getTextOfLatestToast());
        }
        // Every field is valid, so only the missing image is refused, and nothing is saved: type 1
        // still has 3 products.
        fill(activity, "牛肉饭", "20", "25", "0.9", "10");
        click(save);
        assertEquals("商品图片不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(3, products("status=1&type=1").length());
    }

    /** Edit mode loads the existing product and saves the changes to it, keeping its image. */
    @Test
    public void editProductLoadsAndUpdates() throws Exception {
        // The image URL is read before editing, to show that the save keeps it.
        String image = new JSONObject(post("front/product/get?id=4")).getJSONObject("data").getString("image");
        AddProductActivity activity = start(AddProductActivity.class, "4", "1");
        waitFor(() -> "鸡腿套餐".equals(text(activity, R.id.product_Name)));
        assertEquals("套餐", text(activity, R.id.product_Type));
        // Prices and discounts show with two decimals, and stock as a whole number.
        assertEquals("25.00", text(activity, R.id.product_Price));
        assertEquals("0.85", text(activity, R.id.product_Discount));
        assertEquals("50", text(activity, R.id.product_have));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopHeadImage).getVisibility());

        // No new image is picked, so the existing one must be kept.
        fill(activity, "香酥鸡腿套餐", "26", "30", "0.85", "45");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("保存成功！");
        JSONObject saved = new JSONObject(post("front/product/get?id=4")).getJSONObject("data");
        assertEquals("香酥鸡腿套餐", saved.getString("name"));
        assertEquals(26, saved.getDouble("price"), 0);
        assertEquals(45, saved.getInt("store"));
        assertEquals(image, saved.getString("image"));
    }

    /** The list's 预览 opens the preview of that product; the discount row is hidden for type 3 only. */
    @Test
    public void previewShowsProductAndHidesDiscountForType3() {
        ProductManagerActivity manager = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        RecyclerView on = list(manager.productManagerOnFragment1);
        waitFor(() -> on.getAdapter().getItemCount() == 3);
        // Clicks 预览 on the third on-shelf item and builds the preview from the Intent it starts.
        item(on, 2).findViewById(R.id.mProductItem_ShapeShow).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        AddProductShowActivity show = Robolectric.buildActivity(AddProductShowActivity.class, intent).setup().get();
        waitFor(() -> "红烧牛肉面".equals(text(show, R.id.product_Name)));
        assertEquals("18.00", text(show, R.id.product_Price));
        assertEquals("0.90", text(show, R.id.product_Discount));
        assertEquals(View.VISIBLE, show.findViewById(R.id.mLinearLayoutDiscount).getVisibility());

        // Product 7 with type 3 is started directly, without the list.
        AddProductShowActivity vegetarian = start(AddProductShowActivity.class, "7", "3");
        waitFor(() -> "罗汉斋".equals(text(vegetarian, R.id.product_Name)));
        assertEquals(View.GONE, vegetarian.findViewById(R.id.mLinearLayoutDiscount).getVisibility());
    }

    private static <T extends Activity> T start(Class<T> type, String ids, String productType) {
        // The extra keys are "ids" and "Type", each passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ids", ids).putExtra("Type", productType);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pickCategory(AddProductActivity activity, String name) {
        click(activity.findViewById(R.id.product_Type));
        // The dialog is null until first built, so it must exist and be showing.
        waitFor(() -> activity.selectProductTypeDialog != null && activity.selectProductTypeDialog.isShowing());
        RecyclerView categories = activity.selectProductTypeDialog.findViewById(R.id.mRecyclerViewProductType);
        // Six categories are expected. Clicking the row whose name matches closes the dialog and
        // copies the name into product_Type. If no name matches, nothing is clicked and the next
        // assertions fail.
        assertEquals(6, categories.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            if (name.equals(text(item(categories, i), R.id.doWhat))) item(categories, i).performClick();
        }
        assertFalse(activity.selectProductTypeDialog.isShowing());
        assertEquals(name, text(activity, R.id.product_Type));
    }

    private static void fill(Activity activity, String name, String price, String oldPrice, String discount, String store) {
        type(activity, R.id.product_Name, name);
        type(activity, R.id.product_Price, price);
        type(activity, R.id.product_PriceBack, oldPrice);
        type(activity, R.id.product_Discount, discount);
        type(activity, R.id.product_have, store);
    }

    private static void type(Activity activity, int id, String value) {
        EditText field = activity.findViewById(id);
        // Plain setText sets each value in one step.
        field.setText(value);
    }

    private static File image(Activity activity) throws Exception {
        // Writes the decoded bytes of the fixed Base64 text to dessert.png in the cache directory.
        // The picker result then points at this file.
        File file = new File(activity.getCacheDir(), "dessert.png");
        Files.write(file.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", Base64.DEFAULT));
        return file;
    }

    private static JSONArray products(String query) throws Exception {
        // The query string filters the merchant's products. The matching products come back as an
        // array under data.
        return new JSONObject(post("front/product/pageQueryByMerchantId?" + query)).getJSONArray("data");
    }

    private static RecyclerView list(ProductManagerOnFragment fragment) {
        return fragment.getView().findViewById(R.id.mRecyclerView);
    }
}
