/*
 * Exposes a single shared object that a Unity-side caller drives to load, show, hide and destroy
 * banner, interstitial, rewarded-video and native ads. Each public method first checks a
 * library-presence flag and lazily fetches an Activity from UnityPluginUtils, then forwards the
 * call with that Activity to the AdManager singleton. The flag and the cached Activity are state
 * shared by every call. The flag starts false and is set only by init and the four listener
 * setters, so the other methods forward nothing until one of those has run. The listener setters
 * build callback objects that relay each ad event back to the Unity side as a message named after
 * the setter and the callback. Every method catches Throwable and prints it, so no failure reaches
 * the caller, and the two query methods then return false.
 */
package com.talnenix.unitybridge;

import android.app.Activity;
import android.util.Log;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.unitybridge.utils.UnityPluginUtils;

/**
 * Holds no per-ad state of its own; the unit ids, positions and directions it receives are passed
 * straight through to AdManager.
 */
public class UnityAdManager  {

    /**
     * Cached Activity passed to every AdManager call. It is filled on first use from
     * UnityPluginUtils.getActivity() and is only fetched again while it is still null, so the
     * first non-null Activity obtained stays in use for the life of the singleton.
     */
    private Activity mActivity;

    /**
     * Gate read by every forwarding method. Only init and the set*Listener methods assign it, each
     * from a fresh checkLib result. Calling loadBanner before any of them, for example, finds
     * false, logs and returns without reaching AdManager.
     */
    private boolean mHasAddCoreCommonLib = false;

    /**
     * Log tag shared by every Log.e call in this class, including the calls inside the anonymous
     * listener objects.
     */
    private static String TAG = "UnityAdManager";

    /**
     * Private, so the instance built in StaticClassHold is the only one that can exist.
     */
    private UnityAdManager() {

    }

    /**
     * The JVM initializes the nested holder class once, on first access, so the first call here
     * creates the instance and later calls return that same object without explicit locking.
     */
    public static UnityAdManager getInstance() {
        return StaticClassHold.instance;
    }

    private static class StaticClassHold {
        /**
         * Created when StaticClassHold is first initialized, which is on the first getInstance
         * call and not when UnityAdManager itself is loaded.
         */
        public static UnityAdManager instance = new UnityAdManager();
    }


    //初始化
    public void init(String appId){
        // Re-runs the library check on every call, caches an Activity, then hands the app id to
        // AdManager.init. A Throwable from any step, including a missing class at the AdManager
        // call, is caught and printed, and the method returns normally.
        try{
            Log.e(TAG,"===UnityAdManager init-----------appId:"+appId);
            // Overwrites the shared gate. If a later call finds the libraries absent, the gate is
            // set back to false and every forwarding method goes quiet again.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"init 没有集成core或者common lib return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            // Fetches only when nothing is cached; an Activity obtained by an earlier call is
            // reused here.
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // If getActivity returned null, mActivity is still null at this point and is passed on
            // as is.
            AdManager.getInstance().init(mActivity,appId);
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

    //检测是否有lib
    private boolean checkLib(){
        // Reports whether both class names resolve at run time. Catching Throwable means a
        // ClassNotFoundException and a linkage error both count as absent. For example, with the
        // core class present and the listener class missing, the first lookup succeeds, the second
        // throws, and the result is false.
        boolean flag = false;
        try{
            // The string must match the fully qualified name of the imported AdManager. If that
            // package is renamed without updating this string, checkLib returns false even though
            // the class is present.
            Class.forName("com.talnenix.coresdk.core.AdManager");
            // This is the same listener type that the setBannerListener, setInterstitialListener
            // and setNativeListener methods instantiate, so its presence is checked before any of
            // them builds one.
            Class.forName("com.talnenix.commonsdk.base.listener.MyAdListener");
            // Reached only when neither lookup threw.
            flag = true;
        }catch (Throwable e){
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }





    //banner位初始化
    public void initBanner(String unitId,int position){
        // Forwards unitId and the int position unchanged. What a given position value means is
        // decided by AdManager, not here.
        try{
            Log.e(TAG,"===UnityAdManager initBanner-----------"+"unitId:"+unitId+" position:"+position);
            // Pattern shared by every method below: read the gate without refreshing it, return
            // after logging if it is false, ensure an Activity is cached, forward, and swallow any
            // Throwable.
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"initBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            // Lazy fetch, repeated in every method, so whichever method runs first with a null
            // cache fills it for all the others.
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().initBanner(mActivity,unitId,position);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //插屏位初始化
    public void initInterstitial(String unitId){
        try{
            Log.e(TAG,"===UnityAdManager initInterstitial-----------"+"unitId:"+unitId);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"initInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Only the Activity and unit id are passed; the interstitial has no position argument
            // at this stage, unlike initBanner.
            AdManager.getInstance().initInterstitial(mActivity,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    //视频位初始化
    public void initReward(String unitId){
        try{
            Log.e(TAG,"===UnityAdManager initReward-----------"+"unitId:"+unitId);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"initReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Rewarded setup takes only a unit id here; the app id is supplied later, to
            // loadReward.
            AdManager.getInstance().initReward(mActivity,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //原生位初始化
    public void initNative(){
        // Takes no arguments from its caller and forwards an empty string in the unit-id slot.
        try{
            Log.e(TAG,"===UnityAdManager initNative-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"initNative 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // The empty string is the fixed value this bridge passes for native ads; how AdManager
            // reads it is decided there.
            AdManager.getInstance().initNative(mActivity,"");
        }catch (Throwable e){
            e.printStackTrace();
        }
    }



    //加载banner
    public void loadBanner(int dir, String unitId, String position){
        // Here position is a String, while initBanner takes an int; both are forwarded unchanged,
        // and dir is passed as the second argument.
        try{
            Log.e(TAG,"===UnityAdManager loadBanner-----------"+"direction:"+dir+" unitId:"+unitId+"  position:"+position);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"loadBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Argument order is Activity, dir, unitId, position, which differs from the order in
            // the log line only in naming dir as direction.
            AdManager.getInstance().loadBanner(mActivity,dir,unitId,position);

        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    //加载插屏
    public void loadInterstitial(String unitId){
        // Forwards only the unit id. Any load result reaches the Unity side through the listener
        // set by setInterstitialListener, not through a return value.
        try{
            Log.e(TAG,"===UnityAdManager loadInterstitial-----------"+"unitId:"+unitId);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"loadInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Returns nothing, so the caller learns about load success or failure only through the
            // registered interstitial listener.
            AdManager.getInstance().loadInterstitial(mActivity,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //加载视频
    public void loadReward(int dir, String appId, String unitId){
        // Takes an app id as well as a unit id and forwards them in the order dir, appId, unitId.
        try{
            Log.e(TAG,"===UnityAdManager loadReward-----------"+"direction:"+dir+"  appId:"+appId+"  unitId:"+unitId);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"loadReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Any outcome is reported only through the listener registered by setRewardListener.
            AdManager.getInstance().loadReward(mActivity,dir,appId,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //加载原生
    public void loadNative(){
        // Like initNative, this method takes no unit id from its caller.
        try{
            Log.e(TAG,"===UnityAdManager loadNative-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"loadNative 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // The same empty unit id as initNative is passed, so the init and load calls for
            // native ads are made with the same value.
            AdManager.getInstance().loadNative(mActivity,"");
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //关闭插屏
    public void closeInterstitial(){
        // Needs only the Activity; which interstitial is closed is decided inside AdManager.
        try{
            Log.e(TAG,"===UnityAdManager closeInterstitial-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"closeInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().closeInterstitial(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

    //显示插屏
    public void showInterstitial(int direction, String unitId){
        // The direction is forwarded as the second argument, ahead of the unit id.
        try{
            Log.e(TAG,"===UnityAdManager showInterstitial-----------"+" direction:"+direction+" unitId:"+unitId);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"showInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().showInterstitial(mActivity,direction,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    //显示banner
    public void showBanner(){
        // Takes no unit id; which banner becomes visible is decided by AdManager.
        try{
            Log.e(TAG,"===UnityAdManager showBanner-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"showBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().showBanner(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //显示视频
    public void showReward(String unitId){
        // The log line omits unitId, although the unit id is still forwarded to AdManager.
        try{
            Log.e(TAG,"===UnityAdManager showReward-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"showReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().showReward(mActivity,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //显示原生
    public void showNative(float x, float y, float width, float height){
        // The four floats are passed through without conversion, so they must already be in
        // whatever units and origin AdManager expects.
        try{
            Log.e(TAG,"===UnityAdManager showNative-----------"+"left:"+x+"  top:"+y+"  width:"+width+"  height:"+height);
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"showNative 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().showNative(mActivity, x, y, width, height);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //返回广告是否可用
    public boolean isReady(String unitId){
        // Default result. It is returned when the gate is closed and when anything below throws,
        // so false can mean either not ready or not asked.
        boolean flag = false;
        try{
            Log.e(TAG,"===UnityAdManager isReady-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"isReady 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                // Returns the local flag, which is still false here.
                return flag;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // The only place the result is set from AdManager; if isReady throws, the catch leaves
            // flag at false.
            flag = AdManager.getInstance().isReady(mActivity,unitId);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return flag;
    }


    //返回是否原生可用
    public boolean isReadyNative(){
        // Same default-false rule as isReady; this variant takes no unit id.
        boolean flag = false;
        try{
            Log.e(TAG,"===UnityAdManager isReadyNative-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"isReadyNative 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return flag;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // The Activity is the only argument, so readiness is asked for native ads as a whole.
            flag = AdManager.getInstance().isReadyNative(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return flag;
    }

    //隐藏banner
    public void hideBanner(){
        // Hides without destroying; whether a later showBanner works again is decided by
        // AdManager.
        try{
            Log.e(TAG,"===UnityAdManager hideBanner-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"hideBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Forwards only the Activity; the banner to hide is resolved inside AdManager.
            AdManager.getInstance().hideBanner(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

    //隐藏原生
    public void hideNative(){
        // Same gate-and-forward pattern as the other methods, with no arguments from the caller.
        try{
            Log.e(TAG,"===UnityAdManager hideNative-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"hideNative 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // Takes only the Activity, matching hideBanner.
            AdManager.getInstance().hideNative(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    //销毁banner
    public void destroyBanner(){
        // Each destroy method takes no unit id, so it acts on whatever AdManager holds for that ad
        // type.
        try{
            Log.e(TAG,"===UnityAdManager destroyBanner-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"destroyBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            // The cached Activity is not cleared afterwards, so later calls keep using it.
            AdManager.getInstance().destroyBanner(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    //销毁插屏
    public void destroyInterstitial(){
        // Same pattern as destroyBanner, for the interstitial.
        try{
            Log.e(TAG,"===UnityAdManager destroyInterstitial-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"destroyInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().destroyInterstitial(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    //销毁视频
    public void destroyReward(){
        // Same pattern as destroyBanner, for the rewarded video.
        try{
            Log.e(TAG,"===UnityAdManager destroyReward-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"destroyReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
            AdManager.getInstance().destroyReward(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    //销毁原生
    public void destroyNative(){
        // Same pattern as destroyBanner, for the native ad.
        try{
            Log.e(TAG,"===UnityAdManager destroyNative-----------");
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"destroyNative 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }
           AdManager.getInstance().destroyNative(mActivity);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }



    //设置banner监听
    public void setBannerListener(){
        // Unlike the forwarding methods, this refreshes the gate through checkLib. Calling any
        // listener setter alone is enough to open the gate for the other methods.
        try{
            Log.e(TAG,"===UnityAdManager setBannerListener-----------");
            // Refreshed here so the setter works even when init has not yet been called.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"setBannerListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            // The Activity cached here is the one later forwarding calls reuse.
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }

            // Every callback forwards to the receiver "TalneNixAdverManager" with a method name of
            // the form "<setter>_<callback>". For example, onAdLoaded here sends
            // "setBannerListener_onAdLoaded". Callbacks without an argument send an empty string
            // as payload. Renaming any of these strings changes what the receiver is asked to
            // call.
            MyAdListener myBannerAdListener = new MyAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG,"===UnityAdManager banner onAdLoaded");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onAdLoaded","");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG,"===UnityAdManager banner onAdFailedToLoad errorCode:"+errorCode);
                    // The int is turned into its decimal text by concatenation, for example an
                    // errorCode of 3 becomes the payload "3".
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onAdFailedToLoad",""+errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.e(TAG,"===UnityAdManager banner onAdOpened");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onAdOpened","");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e(TAG,"===UnityAdManager banner onAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onAdLeftApplication","");
                }

                @Override
                public void onAdClosed() {
                    Log.e(TAG,"===UnityAdManager banner onAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onAdClosed","");
                }

                @Override
                public void onClick(String type) {
                    Log.e(TAG,"===UnityAdManager banner onClick type:"+type);
                    // The type string is the payload, passed through as received.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onClick",type);
                }

                @Override
                public void onRequestAd() {
                    Log.e(TAG,"===UnityAdManager banner onRequestAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onRequestAd","");
                }

                @Override
                public void onReadyAd() {
                    Log.e(TAG,"===UnityAdManager banner onReadyAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onReadyAd","");
                }

                @Override
                public void onShowFailed(String msg) {
                    Log.e(TAG,"===UnityAdManager banner onShowFailed msg:"+msg);
                    // The msg string is forwarded unchanged as the payload.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onShowFailed",msg);
                }

                @Override
                public void onShowSuccess(String msg) {
                    Log.e(TAG,"===UnityAdManager banner onShowSuccess msg:"+msg);
                    // The success message is sent under its own method name, so the receiver tells
                    // it apart from onShowFailed by name, not by payload.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setBannerListener_onShowSuccess",msg);
                }
            };

            // Each call builds and registers a new listener object; whether AdManager replaces or
            // adds to an earlier one is decided there.
            AdManager.getInstance().setBannerListener(mActivity,myBannerAdListener);


        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    //设置插屏监听
    public void setInterstitialListener(){
        // Same structure as setBannerListener; every message name here starts with
        // "setInterstitialListener_" instead.
        try{
            Log.e(TAG,"===UnityAdManager setInterstitialListener-----------");
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"setInterstitialListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }


            // Callbacks follow the banner listener's scheme: a fixed method name per event and an
            // empty payload unless the callback has an argument.
            MyAdListener myInterstitialAdListener = new MyAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG,"===UnityAdManager interstitial onAdLoaded");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onAdLoaded","");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG,"===UnityAdManager interstitial onAdFailedToLoad errorCode:"+errorCode);
                    // Same int-to-decimal-string conversion as the banner's failure callback.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onAdFailedToLoad",""+errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.e(TAG,"===UnityAdManager interstitial onAdOpened");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onAdOpened","");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e(TAG,"===UnityAdManager interstitial onAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onAdLeftApplication","");

                }

                @Override
                public void onAdClosed() {

                    Log.e(TAG,"===UnityAdManager interstitial onAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onAdClosed","");
                }

                @Override
                public void onClick(String type) {
                    Log.e(TAG,"===UnityAdManager interstitial onClick type:"+type);
                    // The click type is passed through as the payload, as in the banner listener.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onClick",type);
                }

                @Override
                public void onRequestAd() {
                    Log.e(TAG,"===UnityAdManager interstitial onRequestAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onRequestAd","");
                }

                @Override
                public void onReadyAd() {
                    Log.e(TAG,"===UnityAdManager interstitial onReadyAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onReadyAd","");
                }

                @Override
                public void onShowFailed(String msg) {
                    Log.e(TAG,"===UnityAdManager interstitial onShowFailed msg:"+msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onShowFailed",msg);
                }

                @Override
                public void onShowSuccess(String msg) {
                    Log.e(TAG,"===UnityAdManager interstitial onShowSuccess msg:"+msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setInterstitialListener_onShowSuccess",msg);
                }
            };

            // Registered under the interstitial slot; this listener is separate from the banner
            // one even though both use the MyAdListener type.
            AdManager.getInstance().setInterstitialListener(mActivity,myInterstitialAdListener);


        }catch (Throwable e){
            e.printStackTrace();
        }

    }



    //设置视频监听
    public void setRewardListener(){
        // Same gate refresh and Activity caching as the other listener setters, but it builds a
        // MyRewardListener, whose callbacks differ from MyAdListener's.
        try{
            Log.e(TAG,"===UnityAdManager setRewardListener-----------");
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"setRewardListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }

            // Most callbacks send "setRewardListener_" plus the callback's own name. Two of them
            // send a shared name instead, as noted below.
            MyRewardListener myRewardListener = new MyRewardListener() {


                @Override
                public void onRewardedVideoAdOpenFailed() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoAdOpenFailed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdOpenFailed","");
                }

                @Override
                public void onRewarded(String type, String amount) {
                    Log.e(TAG,"===UnityAdManager reward onRewarded type:"+type+"  amount:"+amount);
                    // Only type is sent as the payload; amount appears in the log line but is not
                    // forwarded.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewarded",type);
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdLeftApplication","");
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdClosed","");
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(String errorCode) {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoAdFailedToLoad errorCode:"+errorCode);
                    // errorCode is already a String here. Concatenating it with "" turns a null
                    // value into the text "null" instead of a null payload.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdFailedToLoad",""+errorCode);
                }

                @Override
                public void onRewardedVideoCampaignLoaded() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoCampaignLoaded");
                    // Sends "setRewardListener_onRewardedVideoAdLoaded", a name not built from
                    // this callback's own name.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdLoaded","");
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoAdOpened");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdOpened","");
                }

                @Override
                public void onRewardedVideoStarted() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoStarted");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoStarted","");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoCompleted");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoCompleted","");
                }

                @Override
                public void onRewardedVideoClickAd() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedVideoClickAd");
                    // The click callback has no argument, so, unlike onClick in the MyAdListener
                    // objects, the payload is empty.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoClickAd","");
                }

                @Override
                public void onRewardedReadyAd() {
                    Log.e(TAG,"===UnityAdManager reward onRewardedReadyAd");
                    // Sends the same method name as onRewardedVideoCampaignLoaded, so the receiver
                    // sees these two events as one message.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setRewardListener_onRewardedVideoAdLoaded","");
                }
            };

            // Registers the reward listener; later reward events reach the Unity side only through
            // the messages built above.
            AdManager.getInstance().setRewardListener(mActivity,myRewardListener);

        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    //设置原生监听
    public void setNativeListener(){
        try{
            Log.e(TAG,"===UnityAdManager setNativeListener-----------");
            // Same refresh as in the other listener setters, so the native setter also opens the
            // gate on its own.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib){
                Log.e(TAG,"setNativeListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:"+mHasAddCoreCommonLib);
                return;
            }
            if (mActivity==null){
                mActivity = UnityPluginUtils.getActivity();
            }

            // Uses the MyAdListener callback set, with every message name starting with
            // "setNativeListener_".
            MyAdListener nativeAdListener = new MyAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onAdLoaded");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onAdLoaded","");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onAdFailedToLoad errorCode:"+errorCode);
                    // Same decimal-string conversion of the int error code as in the other
                    // MyAdListener objects.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onAdFailedToLoad",""+errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onAdOpened");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onAdOpened","");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onAdLeftApplication","");

                }

                @Override
                public void onAdClosed() {

                    Log.e(TAG,"===UnityAdManager nativeAdListener onAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onAdClosed","");
                }

                @Override
                public void onClick(String type) {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onClick type:"+type);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onClick",type);
                }

                @Override
                public void onRequestAd() {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onRequestAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onRequestAd","");
                }

                @Override
                public void onReadyAd() {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onReadyAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onReadyAd","");
                }

                @Override
                public void onShowFailed(String msg) {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onShowFailed msg:"+msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onShowFailed",msg);
                }

                @Override
                public void onShowSuccess(String msg) {
                    Log.e(TAG,"===UnityAdManager nativeAdListener onShowSuccess msg:"+msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager","setNativeListener_onShowSuccess",msg);
                }
            };

            // Registers the native listener with the cached Activity; any Throwable here is
            // printed and the method returns normally.
            AdManager.getInstance().setNativeListener(mActivity,nativeAdListener);


        }catch (Throwable e){
            e.printStackTrace();
        }

    }


}
