/*
 * Builds the shop catalogue and maps each item name to a product id, order id, icon, content label
 * and price. getPurchaseList loads purchase.json from assets through initPurchaseList, which also
 * fills priceHashMap. It then rebuilds each entry with an icon, total price and content label from
 * the switch tables. Both lists are static caches, reused once they are non-empty. startPay turns
 * an item name into a product id inside a JSON object. Order ids come from orderIdHashMap, which
 * is filled on the first lookup.
 */
package com.fennebex.colorbynumber.iap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.fennebex.colorbynumber.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPayUtils   {

    /**
     * Maps item name to the real price from purchase.json and is filled only by initPurchaseList,
     * so getPriceBySku gives 1.0 until the catalogue has been loaded.
     */
    private static HashMap<String,Double> priceHashMap = new HashMap<>();
    private static HashMap<String,Integer> orderIdHashMap = new HashMap<>();
    private static String CPPRIVATEINFO = "";
    /**
     * These names are both display text and the keys that every switch and map here matches on, so
     * purchase.json entries must use exactly these strings; the TEST_* names appear in no switch
     * and get the defaults (price 1.0, empty content, ad icon).
     */
    public static final String REMOVE_ADS = "永久去广告";
    public static final String HINT_10 = "提示道具10个";
    public static final String HINT_50 = "提示道具50个";
    public static final String HINT_100 = "提示道具100个";
    public static final String BOMB_5 = "炸弹道具5个";
    public static final String BOMB_20 = "炸弹道具20个";
    public static final String BOMB_50 = "炸弹道具50个";
    public static final String FRIST_PURCHASE = "首充大礼包";
    public static final String TEST_HINT = "test道具";
    public static final String TEST_REMOVE_ADS = "test去广告";
    public static final String TEST_FRIST_PURCHASE = "test首充";
    /**
     * Enriched list returned to callers; sBasePurchaseBeanList below holds the raw beans parsed
     * from purchase.json.
     */
    private static List<PurchaseBean> sPurchaseBeanList = new ArrayList<>();
    private static List<PurchaseBean> sBasePurchaseBeanList = new ArrayList<>();
    public IPayUtils() {
    }

    /**
     * Puts order numbers 4 to 11; put overwrites, so a repeat call leaves the same map.
     */
    private static void createOrderIdHashMap(){
        orderIdHashMap.put(FRIST_PURCHASE, 4);
        orderIdHashMap.put(REMOVE_ADS, 5);
        orderIdHashMap.put(HINT_10, 6);
        orderIdHashMap.put(HINT_50, 7);
        orderIdHashMap.put(HINT_100, 8);
        orderIdHashMap.put(BOMB_5, 9);
        orderIdHashMap.put(BOMB_20, 10);
        orderIdHashMap.put(BOMB_50,11);

    }
    public static void initPay(Activity activity) {
    }


    /**
     * The item name must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public static void startPay(Activity activity , PurchaseBean purchaseBean ) {
        String productName = purchaseBean.getPurchaseItemName();
        String productId = "";
        JSONObject jsonObject = new JSONObject();
        // A name with no case here, such as a TEST_* one, leaves productId as the empty string.
        switch ( productName )
        {
            case REMOVE_ADS:
            {
                productId = "remove_ad";
                break;
            }
            case FRIST_PURCHASE:
            {
                productId = "first_gift";
                break;
            }
            case HINT_10:
            {
                productId = "hint1";
                break;
            }
            case HINT_50:
            {
                productId = "hint2";
                break;
            }
            case HINT_100:
            {
                productId = "hint3";
                break;
            }
            case BOMB_5:
            {
                productId = "boom1";
                break;
            }
            case BOMB_20:
            {
                productId = "boom2";
                break;
            }
            case BOMB_50:
            {
                productId = "boom3";
                break;
            }
        }
        try
        {
            jsonObject.put("item_id", productId );
        } catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }

    private static String getPayInfoDataBySKU(Context context, String sku) {
        // With no stored user id the fixed id "diankou" is used; the transaction id is the user id
        // followed by the current time in milliseconds.
        String userid = SPFUtils.getUserId(context);
        if (TextUtils.isEmpty(userid))
            userid = "diankou";


        // sku must be one of the eight names in orderIdHashMap, otherwise get returns null and
        // unboxing it to int throws NullPointerException.
        String transdata = getTransdata(userid, CPPRIVATEINFO,
                getPayOrderIdBySku(sku), Double.valueOf(String.valueOf(getPriceBySku(sku))), userid  + System.currentTimeMillis());

        return transdata;
    }

    public static String getTransdata(String userId , String CPPRIVATEINFO , int payOrderIdBySku ,
                                      double priceBySku , String transactionId){
        return "";
    }

    private static int getPayOrderIdBySku(String sku) {
       // The map is filled lazily on the first lookup while it is still empty.
       if (orderIdHashMap==null || orderIdHashMap.size()<=0)
           createOrderIdHashMap();

        return orderIdHashMap.get(sku);
    }

    public static List<PurchaseBean>  getPurchaseList(Activity activity) {

        // The list is built only while empty; if initPurchaseList yields nothing, the next call
        // tries again.
        if (sPurchaseBeanList.size()<=0) {
            List<PurchaseBean> purchaseBeanList = initPurchaseList(activity);
            for (int i = 0; i < purchaseBeanList.size(); i++) {
                // The item name serves as both sku and name, the JSON real price becomes the
                // original price, and the total price comes from getTotalPrice; for example
                // BOMB_20 gets total 24, content "炸弹+20" and icon bomb20.
                sPurchaseBeanList.add(initPurchaseBean(purchaseBeanList.get(i).getPurchaseItemName(), purchaseBeanList.get(i).getPurchaseItemName(),
                        getIconIdByName(purchaseBeanList.get(i).getPurchaseItemName()), purchaseBeanList.get(i).getPurchaseRealPrice(),
                        getTotalPrice(purchaseBeanList.get(i)), getPurchaseContent(purchaseBeanList.get(i)),purchaseBeanList.get(i).getHintCount()));
            }
        }

            return sPurchaseBeanList;


    }

    /**
     * Unknown names give an empty label; FRIST_PURCHASE gives a combined hint-and-bomb label.
     */
    public static String getPurchaseContent( PurchaseBean bean )
    {
        String buyItem = "";
        switch ( bean.getPurchaseItemName() )
        {
            case BOMB_5 : buyItem = "炸弹+5";
                break;
            case BOMB_20  : buyItem = "炸弹+20";
                break;
            case BOMB_50 : buyItem = "炸弹+50";
                break;
            case HINT_10 : buyItem = "提示+10";
                break;
            case HINT_50 : buyItem = "提示+50";
                break;
            case HINT_100 : buyItem = "提示+100";
                break;
            case REMOVE_ADS : buyItem = "去广告";
                break;
            case FRIST_PURCHASE : buyItem = "提示+10炸弹+10";
                break;
        }
        return buyItem;
    }

    /**
     * Fixed price table, independent of the prices in purchase.json; unmatched names keep the 1.0
     * default.
     */
    public static double getTotalPrice( PurchaseBean bean )
    {
        double price = 1.0;
        switch ( bean.getPurchaseItemName() )
        {
            case BOMB_5 :
            {
                price = 6;
                break;
            }
            case BOMB_20  :
            {
                price = 24;
                break;
            }
            case BOMB_50 :
            {
                price = 60;
                break;
            }
            case HINT_10  : {
                price = 10;
                break;
            }
            case HINT_50 :
            {
                price = 20;
                break;
            }
            case HINT_100 : {
                price = 40;
                break;
            }
            case REMOVE_ADS : {
                price = 10;
                break;
            }
            case FRIST_PURCHASE : {
                price = 10;
                break;
            }
        }
        return price;
    }
    private static double getPriceBySku(String sku)
    {
        double price = 1.0;
        // Prices are present only after purchase.json has been parsed, so a missing key falls back
        // to 1.0.
        if (!priceHashMap.containsKey(sku)) {
            return 1.0;
        }
        price = priceHashMap.get(sku);
        return price;
    }

    public static int getIconIdByName(String purchaseItemName) {
        int iconId = R.drawable.shop_icon_ad;
        // The empty check also covers null, which the switch below would throw on; unmatched names
        // fall through to the ad icon as well.
        if (TextUtils.isEmpty(purchaseItemName)) return iconId;

        switch (purchaseItemName){
            case HINT_10 :
                return R.drawable.shop_icon_point1;
            case HINT_50 :
                return R.drawable.hint50;
            case HINT_100 :
                return  R.drawable.hint100;
            case BOMB_5 :
                return  R.drawable.bomb5;
            case BOMB_20 :
                return  R.drawable.bomb20;
            case BOMB_50 :
                return   R.drawable.bomb50;
            case REMOVE_ADS :
                return  R.drawable.shop_icon_ad;
            case FRIST_PURCHASE :
                return  R.drawable.shop_icon_youhui;

        }
        return iconId;
    }
    private static List<PurchaseBean> initPurchaseList(Activity activity) {
        try {
            // JSON is parsed only while the base list is empty, so later calls return the cached
            // list without reading the asset.
            if (sBasePurchaseBeanList.size()<=0){
            String jsonData = Utils.getAssetJson(activity, "purchase.json");
            Gson gson = new Gson();
            sBasePurchaseBeanList = gson.fromJson(jsonData, new TypeToken<List<PurchaseBean>>() {
            }.getType());
                // Each parsed item's real price is stored by item name; if two entries share a
                // name, the later one wins.
                for (int i=0;i<sBasePurchaseBeanList.size();i++){
                    priceHashMap.put(sBasePurchaseBeanList.get(i).getPurchaseItemName(),sBasePurchaseBeanList.get(i).getPurchaseRealPrice());
                }
        }
        }catch (Exception e){
            // unreadable purchase data leaves the list as it was
        }
        return sBasePurchaseBeanList;
    }


    /**
     * Note the mapping: originalPrice is stored as the real price and salePrice as the total
     * price.
     */
    private static  PurchaseBean initPurchaseBean(String sku, String itemName, int iconId, double originalPrice,
                                                 double salePrice, String content, int hintCount) {
        PurchaseBean purchaseBean = new PurchaseBean();
        purchaseBean.setPurchaseIconId(iconId);
        purchaseBean.setPurchaseSku(sku);
        purchaseBean.setPurchaseItemName(itemName);
        purchaseBean.setPurchaseTotalPrice(salePrice);
        purchaseBean.setPurchaseRealPrice(originalPrice);
        purchaseBean.setPurchaseContent(content);
        purchaseBean.setHintCount(hintCount);
        return purchaseBean;
    }

}
