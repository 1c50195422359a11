/*
 * Tracks in-app and subscription purchases for an Android app and relays them to a server over a
 * socket, working as both a billing SDK callback and an event bus listener. When the socket
 * connects, product ids from the stored attribution data are queried through BillingSdk, and the
 * resulting details are later pushed to the plugin API. New purchases are sent to the server and
 * kept in a pending map keyed by order id until a server reply removes them; that map is saved to
 * disk on pause, reloaded on resume and resent on connect. A PUBLISH event reports the current
 * subscriptions and unconsumed items, using a persisted set of already-consumed order ids to
 * filter them.
 */
package app.ads;

import model.AttributionResponse;
import model.CampaignConfig;

import android.app.Activity;
import android.text.TextUtils;

import app.core.AttributionManager;
import app.core.AttributionStore;
import app.core.SessionInfo;
import app.device.AppHelper;
import app.lifecycle.BillingCallback;
import app.lifecycle.BillingSdk;

import protocol.ServerMessage;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.events.Events;

import data.CountConfig;
import data.ItemConfig;
import data.NoteConfig;

import event.EventBus;
import event.EventListener;
import event.EventType;

import codec.StringDecoder;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that is both the billing SDK callback and an event bus listener, so its state is
 * shared across SDK callbacks, socket events and lifecycle calls.
 */
public class BillingManager implements EventListener,BillingCallback {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static BillingManager instance;
    private static String tag=StringDecoder.decode(new byte[]{},"");
    /**
     * Product catalog, null until loadProducts runs on a socket connect; onProductDetailsLoaded
     * reads it to build the reported details.
     */
    public AttributionResponse.ProductGroup catalog;
    /**
     * Purchases sent but not yet answered, keyed by order id; flushPending resends them and
     * handleResponse removes them on status 200 or -1.
     */
    private Map<String, ItemConfig> pendingRequests = new HashMap<String, ItemConfig>();
    /**
     * Local list of unexpired purchases that touchPurchase keeps in last-touched order;
     * removeExpiredPurchases prunes it.
     */
    private final List<CampaignConfig.Purchase> purchases = new LinkedList<CampaignConfig.Purchase>();

    public static BillingManager getInstance(){
        if(instance==null){
            instance=new BillingManager();
        }
        return instance;
    }


    /**
     * Hands this object to BillingSdk as its callback and subscribes to the three event types that
     * onEvent handles.
     */
    public void init(Activity activity) {
        BillingSdk.init(activity,this);

        EventBus.getInstance().register(this,EventType.SERVER_MESSAGE);
        EventBus.getInstance().register(this,EventType.SOCKET_STATE);
        EventBus.getInstance().register(this,EventType.PUBLISH);
     }

    public void destroy() {
    }

    /**
     * Persists the pending map and clears it from memory, so onResume must reload it before any
     * resend.
     */
    public void onPause(Activity activity) {
        savePending();
    }

    /**
     * Merges the saved pending purchases back into memory; if a key is already present, the entry
     * from disk replaces it.
     */
    public void onResume(Activity activity) {
        loadPending();
    }


    public boolean isBillingReady() {

        return  BillingSdk.isReady();
    }

    /**
     * Builds one detail list from the in-app items and one from the subscriptions, then reports
     * each list separately; it does nothing while catalog is null.
     */
    @Override
    public void onProductDetailsLoaded() {
        if (catalog!=null) {
            if (catalog.inAppItems != null) {
                List<BillingItemDetails> details = new LinkedList<BillingItemDetails>();
                for (AttributionResponse.ProductItem item : catalog.inAppItems) {

                    // The value from getTitle is stored as price and getPrice as originalPrice; an
                    // empty value means the SDK has no details for that id, so the item is left
                    // out of the report.
                    String price = BillingSdk.getTitle(item.id);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    BillingItemDetails detail = new BillingItemDetails();
                    detail.id = item.id;
                    detail.price = price;
                    detail.originalPrice = BillingSdk.getPrice(item.id);
                    detail.type = StringDecoder.decode(new byte[]{}, "");
                    details.add(detail);
                }
                com.appsflyer.plugin.CachingCallPluginApi.getInstance().onBillingIapItemDetails(details);
            }
            if (catalog.subscriptions != null) {
                List<BillingItemDetails> details = new LinkedList<BillingItemDetails>();
                for (AttributionResponse.ProductItem item : catalog.subscriptions) {

                    String price = BillingSdk.getTitle(item.id);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    BillingItemDetails detail = new BillingItemDetails();
                    detail.id = item.id;
                    detail.price = price;
                    detail.originalPrice = BillingSdk.getPrice(item.id);
                    detail.type = StringDecoder.decode(new byte[]{}, "");
                    details.add(detail);
                }
                com.appsflyer.plugin.CachingCallPluginApi.getInstance().onBillingSubscribeItemDetails(details);
            }
        }
    }

    @Override
    public void onBillingStatus(int i) {

    }

    /**
     * Handles a subscription purchase JSON: it forwards the receipt unless a matching, unexpired
     * purchase already exists in the settings, in which case it only touches that purchase.
     */
    @Override
    public void onSubscriptionPurchased(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            // getString throws if the field is missing, so the catch below swallows it and nothing
            // is submitted.
            String orderId=obj.getString(StringDecoder.decode(new byte[]{72, 65, 89, 80, 16, 80, 76, 122, 82},""));

           List<CampaignConfig.Purchase> purchases= AttributionManager.getInstance().settings.purchases;
            boolean deliver=false;
            // With no known purchases there is nothing to match against, so the receipt always
            // goes to the server.
            if (purchases==null||purchases.size()==0){
                submitReceipt(obj);
            }
            else{
                // findPurchase matches this value against each purchase's productId.
                CampaignConfig.Purchase purchase=findPurchase(orderId);
                if (purchase==null){
                    submitReceipt(obj);
                }
                else{
                    // expireTime is multiplied by 1000L to compare in milliseconds with long
                    // arithmetic, so an expireTime of 1,000,000 becomes 1,000,000,000 ms; an
                    // expired match is resubmitted as if it were new.
                    if(purchase.expireTime*1000L< AppClock.getInstance().currentTimeMillis()){
                        submitReceipt(obj);
                    }
                    else{
                        touchPurchase(purchase);
                    }
                }
            }
            LogTools.d(tag,StringDecoder.decode(new byte[]{},"")+(purchases==null||purchases.size()==0?true:deliver));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void onItemPurchased(String s, String s1) {
        StringDecoder.decode(new byte[]{},"");

        submitPurchase(s,s1);
    }
    /**
     * Records the purchase in pendingRequests before sending it, so a failed send still leaves the
     * entry for flushPending to retry.
     */
    private void submitPurchase(String s, String s1) {
            StringDecoder.decode(new byte[]{},"");

        Events.logUserEvent(StringDecoder.decode(new byte[]{},""),1,true);

        ItemConfig configuration=new ItemConfig();



        configuration.payload.json=s;
        configuration.payload.signature=s1;
        // The package name comes from the app context here, while submitReceipt takes it from the
        // purchase JSON.
        configuration.payload.packageName= com.appsflyer.events.AppContextHolder.getContext().getPackageName();
        try {
            String orderId=new JSONObject(configuration.payload.json).optString(StringDecoder.decode(new byte[]{},""),"");
            // A purchase with no order id is sent once but never tracked, so it is not retried.
            if (!TextUtils.isEmpty(orderId)){
                pendingRequests.put(orderId,configuration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        boolean sent= com.appsflyer.socket.SocketClient.getInstance().send(configuration);
        if (sent){
            Events.logUserEvent(StringDecoder.decode(new byte[]{},""),1,true);

        }
    }

    /**
     * Returns the first settings purchase whose productId equals the argument, or null when the
     * list is null, empty or has no match.
     */
    CampaignConfig.Purchase findPurchase(String orderId){
        List<CampaignConfig.Purchase> purchases= AttributionManager.getInstance().settings.purchases;
        if (purchases==null||purchases.size()==0){
            return null;
        }
        for (CampaignConfig.Purchase purchase:purchases){
            if(TextUtils.equals(purchase.productId,orderId)){
                return purchase;
            }
        }
        return null;
    }

    /**
     * Copies four fields from the purchase JSON into a NoteConfig and sends it; missing fields
     * become empty strings because optString is given a "" default.
     */
    private void submitReceipt(JSONObject obj) {
        Events.logUserEvent(StringDecoder.decode(new byte[]{},""),1,true);

        NoteConfig configuration=new NoteConfig();



        configuration.payload.receipt=obj.optString(StringDecoder.decode(new byte[]{},""),"");
        configuration.payload.signature=obj.optString(StringDecoder.decode(new byte[]{},""),"");
        configuration.payload.orderId=obj.optString(StringDecoder.decode(new byte[]{},""),"");
        configuration.payload.packageName= obj.optString(StringDecoder.decode(new byte[]{},""),"");

        boolean sent= com.appsflyer.socket.SocketClient.getInstance().send(configuration);
        if (sent){
            Events.logUserEvent(StringDecoder.decode(new byte[]{},""),1,true);

        }
    }

    /**
     * Casts the payload according to the event type, so each type must be posted with the matching
     * object or the cast throws.
     */
    @Override
    public void onEvent(EventType eventType, Object o) {
        switch (eventType){
            case SERVER_MESSAGE:
                ServerMessage message=(ServerMessage) o;
                dispatchMessage(message);
                break;
            case SOCKET_STATE:
                com.appsflyer.socket.SocketManager.SocketState state=(com.appsflyer.socket.SocketManager.SocketState)o;
                handleSocketState(state);
                break;
            case PUBLISH:
                publishPurchases();
                break;
            default:
                break;
        }
    }

    // Routes a server message to its handler by its type name
    private void dispatchMessage(ServerMessage message) {
        String type=message.type;
        if (type.equals(StringDecoder.decode(new byte[]{},""))){
            handleVerifyResponse(message);
        }
        else if (type.equals(StringDecoder.decode(new byte[]{},""))){
            handleValidationResult(message);
        }
        else if (type.equals(StringDecoder.decode(new byte[]{},""))){
            removeExpiredPurchases(message.body);
        }
        else if (type.equals(StringDecoder.decode(new byte[]{},""))){
            handleResponse(message);
        }
    }

    /**
     * Logs a user event only when the body holds a result object whose status is 0; any other
     * status, a missing key or an unparsable body is ignored.
     */
    private void handleValidationResult(ServerMessage m) {
        try {
            JSONObject obj=new JSONObject(m.body);
            if(obj.has(StringDecoder.decode(new byte[]{},""))){
                JSONObject resultObj=obj.getJSONObject(StringDecoder.decode(new byte[]{},""));
                if(resultObj.has(StringDecoder.decode(new byte[]{},""))){
                    int status= resultObj.getInt(StringDecoder.decode(new byte[]{},""));
                    if (status==0){
                        Events.logUserEvent(StringDecoder.decode(new byte[]{},""),1,true);
                    }
                }
            }
        } catch (JSONException jsonException) {
        }
    }

    private void handleVerifyResponse(ServerMessage m){
        try {
            JSONObject obj=new JSONObject(m.body);
            if (obj.has(StringDecoder.decode(new byte[]{},""))){

            }
        } catch (JSONException e) {
        }
    }

    /**
     * A body containing the checked key stops the method early; a body that fails to parse still
     * goes on to pruning.
     */
    private void removeExpiredPurchases(String body) {
        try {
            JSONObject obj=new JSONObject(body);
            if (obj.has(StringDecoder.decode(new byte[]{},""))){
                return;
            }
        }
        catch (JSONException e){

        }
        // Uses the iterator's remove to delete entries during the loop, which a plain for-each
        // over the list would not allow.
        Iterator<CampaignConfig.Purchase> iterator=purchases.iterator();
        boolean changed=false;
        while (iterator.hasNext()){
            CampaignConfig.Purchase purchase=iterator.next();
            if (purchase.expireTime*1000L<AppClock.getInstance().currentTimeMillis()){
                iterator.remove();
                changed=true;
            }
        }
        // BillingSdk is released only when at least one purchase was removed.
        if (changed){
            BillingSdk.release();
        }
    }

    /**
     * Status 200 logs an event and clears the pending entry; status -1 clears it without the
     * event; any other status keeps the entry so it is resent on the next connect.
     */
    private void handleResponse(ServerMessage m) {
        try {
            JSONObject obj=new JSONObject(m.body);
            if (obj.has(StringDecoder.decode(new byte[]{},""))){
                JSONObject resultObj=obj.getJSONObject(StringDecoder.decode(new byte[]{},""));
                if (resultObj.has(StringDecoder.decode(new byte[]{},""))){
                    int status=resultObj.getInt(StringDecoder.decode(new byte[]{},""));
                    if (status==200){
                        Events.logUserEvent(StringDecoder.decode(new byte[]{},""),1,true);
                        String orderId=resultObj.optString(StringDecoder.decode(new byte[]{},""),"");
                        if (!TextUtils.isEmpty(orderId)){
                            String message=StringDecoder.decode(new byte[]{},"")+status;
                            pendingRequests.remove(orderId);
                        }

                    }
                    else if(status==-1){
                        String orderId=resultObj.optString(StringDecoder.decode(new byte[]{},""),"");
                        if (!TextUtils.isEmpty(orderId)){
                            String message=StringDecoder.decode(new byte[]{},"")+status;
                            pendingRequests.remove(orderId);
                        }

                    }
                    else{
                        String message=StringDecoder.decode(new byte[]{},"")+status;

                    }
                }
            }

        } catch (JSONException e) {
        }
    }

    /**
     * Only a CONNECTED state acts: it loads products and resends pending purchases; every other
     * state is ignored.
     */
    private void handleSocketState(com.appsflyer.socket.SocketManager.SocketState s) {
        switch (s){
            case CONNECTED:
                loadProducts();
                break;
            default:
                break;
        }
    }

    /**
     * Any read or parse failure is swallowed, leaving the in-memory map unchanged.
     */
    private void loadPending(){

        try{
            String old=AppHelper.readFile(com.appsflyer.events.AppContextHolder.getContext(),StringDecoder.decode(new byte[]{},""),true);
            if (!TextUtils.isEmpty(old)){
                // Deserializes with the Gson wrapper's j into a map of order id to ItemConfig; a
                // null or empty result adds nothing.
                HashMap<String,ItemConfig> pendings= GameSdk.getGson().j(old,new TypeToken<HashMap<String,ItemConfig>>(){}.getType());
                if (pendings!=null&&!pendings.isEmpty()){
                    pendingRequests.putAll(pendings);
                }
            }

        }
        catch (Exception e){

        }
    }
    /**
     * The in-memory map is cleared only after a successful write; if the write throws, the clear
     * is skipped and the entries stay in memory.
     */
    private void savePending(){
        try{
            if (pendingRequests!=null) {
                String content = GameSdk.getGson().n(pendingRequests);
                if (!TextUtils.isEmpty(content)) {
                    AppHelper.writeFile(com.appsflyer.events.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), content, true);
                    pendingRequests.clear();
                }
            }
        }
        catch (Exception e){

        }
    }


    // Resends every purchase that has not been acknowledged yet
    private void flushPending(){
        // Iterates over a copy because submitPurchase puts entries back into pendingRequests;
        // changing the map while iterating it directly would throw
        // ConcurrentModificationException.
        if (pendingRequests!=null&&!pendingRequests.isEmpty()){
            HashMap<String,ItemConfig> requests=new HashMap<String, ItemConfig>(pendingRequests);
            Iterator<Map.Entry<String,ItemConfig>> iterator=requests.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String,ItemConfig> pair=iterator.next();
                // Removing the entry first and letting submitPurchase re-add it under the same
                // order id keeps exactly one pending entry per order.
                pendingRequests.remove(pair.getKey());
                ItemConfig configuration=pair.getValue();
                StringDecoder.decode(new byte[]{},"");
                submitPurchase(configuration.payload.json,configuration.payload.signature);
                iterator.remove();
            }
        }
    }

    /**
     * Converts both catalog lists into id arrays for querySkus; a missing list is passed as null
     * rather than an empty array.
     */
    private void loadProducts() {
        catalog= AttributionStore.getInstance().getAttributionData().response.products;
        if (catalog!=null){
            String[] sub=null;
            if(catalog.subscriptions!=null){
                sub=new String[catalog.subscriptions.size()];
                for (int i=0;i<catalog.subscriptions.size();i++){
                    sub[i]=catalog.subscriptions.get(i).id;
                }
            }
            String[] inApp=null;
            if (catalog.inAppItems!=null){
                inApp=new String[catalog.inAppItems.size()];
                for (int i=0;i<catalog.inAppItems.size();i++){
                    inApp[i]=catalog.inAppItems.get(i).id;
                }
            }
            // The source tag is set before the query so it applies to that query.
            BillingSdk.setSourceTag(SessionInfo.getInstance().getInfo().sourceTag);
            BillingSdk.querySkus(inApp,sub);
        }
        // release and flushPending run even when the catalog is null, so pending purchases are
        // resent on every connect.
        BillingSdk.release();
        flushPending();
    }

    /**
     * Splits the settings purchases into active subscriptions and unconsumed items, then reports
     * both lists; it does nothing when the settings list is null.
     */
    private void publishPurchases() {
        List<CampaignConfig.Purchase> list = AttributionManager.getInstance().settings.purchases;
        if (list == null) return;
        List<BillingSubscriptionItem> subscriptionList = new LinkedList<BillingSubscriptionItem>();
        List<BillingIapUnconsumedItem> consumableList = new LinkedList<BillingIapUnconsumedItem>();
        HashSet<String> cached = loadOrderIds();
        Set<String> keep = new HashSet<String>();
        for (CampaignConfig.Purchase purchase : list) {
            // A product the SDK reports as purchased is listed as a subscription with its expiry
            // in milliseconds; every other purchase is treated as a consumable.
            if (BillingSdk.isPurchased(purchase.productId)) {
                BillingSubscriptionItem item = new BillingSubscriptionItem();
                item.id = purchase.productId;
                item.expireTime = purchase.expireTime * 1000L;
                subscriptionList.add(item);
                touchPurchase(purchase);
            } else {
                keep.add(purchase.orderId);
                // Order ids already in the consumed cache are still added to keep, so they survive
                // the pruning below, but they are not reported again.
                if (cached.contains(purchase.orderId)) continue;
                BillingIapUnconsumedItem item = new BillingIapUnconsumedItem();
                item.id = purchase.productId;
                item.orderId = purchase.orderId;
                consumableList.add(item);
            }
        }
        // Drop cached order ids that no longer belong to a known purchase
        Iterator<String> iterator = cached.iterator();
        // For example, with a cached set of {A, B} and non-purchased orders A and C: A is skipped,
        // C is reported, B is dropped, and {A} is saved.
        while (iterator.hasNext()) {
            String cachedId = iterator.next();
            if (!keep.contains(cachedId)) iterator.remove();
        }
        saveOrderIds(cached);
        StringDecoder.decode(new byte[]{}, "");
        com.appsflyer.plugin.CachingCallPluginApi.getInstance().onBillingIapUnconsumedItemUpdated(consumableList);
        com.appsflyer.plugin.CachingCallPluginApi.getInstance().onBillingSubscribeUpdated(subscriptionList);
    }

    /**
     * Moves an unexpired purchase to the tail of the local list; removing it first keeps repeated
     * touches from adding duplicates. An expired purchase is only logged.
     */
    private void touchPurchase(CampaignConfig.Purchase purchase) {
        if (purchase.expireTime * 1000L >= AppClock.getInstance().currentTimeMillis()) {
            purchases.remove(purchase);
            purchases.add(purchase);
            LogTools.d(tag, StringDecoder.decode(new byte[]{}, "") + purchase.productId);
        } else {
            LogTools.d(tag, StringDecoder.decode(new byte[]{}, "") + purchase.productId);
        }
    }

    /**
     * Writes the whole id set as JSON, replacing the previous file; returns false if serialization
     * or the write throws.
     */
    private boolean saveOrderIds(HashSet<String> ids) {
        try {
            AppHelper.writeFile(com.appsflyer.events.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().n(ids), true);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns a fresh set on each call, and an empty one when the file is missing, unreadable or
     * parses to null.
     */
    private HashSet<String> loadOrderIds() {
        try {
            String cached = AppHelper.readFile(com.appsflyer.events.AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> ids = GameSdk.getGson().j(cached, new TypeToken<Set<String>>() {}.getType());
            return ids == null ? new HashSet<>() : ids;
        } catch (Exception e) {

        }
        return new HashSet<>();
    }

    /**
     * Sends a consume report once per order id; the id is cached only after a successful send, so
     * a failed send allows a later call to retry, and an already cached id is skipped.
     */
    public void consumeOrder(String orderId) {
        HashSet<String> cached = loadOrderIds();
        if (cached.contains(orderId)) return;
        CountConfig countConfiguration = new CountConfig();
        countConfiguration.payload.orderId = orderId;
        boolean sent = com.appsflyer.socket.SocketClient.getInstance().send(countConfiguration);
        if (sent) {
            cached.add(orderId);
            saveOrderIds(cached);
        }
    }
}
