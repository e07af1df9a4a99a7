/*
 * Hosts the native cocos2d-x game and connects it to carrier billing and several points-based
 * offer walls. onCreate picks a billing provider from the SIM subscriber ID and phone number,
 * initializes the matching purchase SDK, and registers this activity as the points listener for
 * each offer SDK. The static methods below read the statics that onCreate sets, so it must run
 * first. buyGold routes a purchase by the chosen provider, and each success path reports to native
 * code through orderedSuc with the item index kept in mOrderedNum. Offer-wall flows query a points
 * balance, spend all of it, then pass the spent amount to a native add-gold method.
 */
package com.telratro.continuity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.waps.AppConnect;
import cn.waps.AppListener;
import cn.waps.UpdatePointsNotifier;

import com.chinaMobile.MobileAgent;
import com.newfindstar.GMListener;
import com.newfindstar.GTMListener;
import com.newfindstar.Iodvmr;
import com.newfindstar.SMListener;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import s.d.f.AdManager;
import s.d.f.os.EarnPointsOrderInfo;
import s.d.f.os.EarnPointsOrderList;
import s.d.f.os.OffersManager;
import s.d.f.os.PointsEarnNotify;
import s.d.f.os.PointsManager;

/**
 * Implements the offer SDKs' listener interfaces so that the activity itself can be handed to
 * those SDKs as the callback target.
 */
public class Continuity3Net extends Cocos2dxActivity implements PointsEarnNotify, UpdatePointsNotifier, GTMListener, GMListener, SMListener{
    /**
     * Holds "ChinaMM", "ChinaUnion", "ChinaElectronic" or "unknown"; buyGold dereferences it, so
     * it is only valid once onCreate has run.
     */
    public static String mWhichBusiness;
    static 
    {
        // Runs when the class loads, before onCreate, so the native methods declared below can
        // resolve.
        System.loadLibrary("cocos2dcpp");
    }

    public static Purchase mPurchase;
    public static Handler mHandler;
    public static Continuity3Net mContext;

    /**
     * These three hold this activity so that the static DianJoy methods can pass it as the
     * callback object.
     */
    private static GTMListener mGTML;
    private static SMListener mSml;
    private static GMListener mGML;
    private static IAPListener mListener;
    /**
     * Receives the value returned by mPurchase.order; it is written on the handler thread.
     */
    public static String mTradeId;
    /**
     * The item index of the latest request, 1 or 2; every success callback reads it when the
     * callback fires, so only one pending purchase is tracked at a time.
     */
    public static int mOrderedNum = 0;

    private static Handler handler = new Handler();
    /**
     * Stays null until onCreate assigns it; the static Waps methods pass it as the points-query
     * callback.
     */
    private static UpdatePointsNotifier mWapsPoints=null;
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	MobClickCppHelper.init(this);	
        mContext = this;
        // Set before the provider check so that mPurchase, mListener and mHandler are non-null on
        // every path, including unknown providers.
        mPurchase = Purchase.getInstance();
        mListener = new IAPListener(this);
        mHandler = new Handler();

        // Must come first, because every later branch and buyGold depend on the result.
        mWhichBusiness = getProvidersName();

        if (mWhichBusiness.equals("ChinaMM"))
        {
            mPurchase = Purchase.getInstance();


            mListener = new IAPListener(this);

            try {
                mPurchase.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");
            }catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mPurchase.init(this, mListener);
            }catch (Exception e) {
                e.printStackTrace();
                // An init failure returns early, skipping the ad SDK setup below, so the DianJoy
                // and Waps listener fields stay null.
                return;
            }
        }
        else if(mWhichBusiness.equals("ChinaElectronic"))
        {
            // Only the ChinaElectronic path needs an init here; ChinaUnion pays without a setup
            // call in this method.
            EgamePay.init(this);
        }

    AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", true);
    OffersManager.getInstance(this).onAppLaunch();
    // Points earned on the Youmi wall are pushed to onPointEarn; onDestroy removes this
    // registration.
    PointsManager.getInstance(this).registerPointsEarnNotify(this);
    mGTML = this;
    mSml = this;
    mGML = this;
    Iodvmr.initGoogleContext(this, "YOUR_DIANJOY_APP_ID");


    AppConnect.getInstance("YOUR_WAPS_APP_ID", "default", this);
    mWapsPoints = this;
    }
    
    /**
     * For an "unknown" provider nothing happens and native code gets no callback.
     */
    public static void buyGold(int num)
    {
        if (mWhichBusiness.equals("ChinaMM"))
        {
            ChinaMMBuy(num);
        }
        else if (mWhichBusiness.equals("ChinaUnion"))
        {
            ChinaUnionBuy(num);
        }
        else if (mWhichBusiness.equals("ChinaElectronic"))
        {
            ChinaEleBuy(num); 
        }
    }
    
	public static void ChinaUnionBuy(int num)
	{
        // Only the last digit selects the item: 12 gives 2 and pay code "002", while 13 gives 3
        // and returns without paying.
        mOrderedNum = num%10;
        String payCode = null;

        switch (mOrderedNum)
        {
            case 1:
               payCode = "001";
                break;
            case 2:
                payCode = "002";
                break;
            default:
                return;
        }

        if(payCode.length() > 1)
        {
        	final String tmpPayCode = payCode;
            // Posting to mHandler, which was created in onCreate, runs the pay call on the main
            // thread.
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
        	          Utils.getInstances().pay(mContext, tmpPayCode, new Utils.UnipayPayResultListener() {
                        public void PayResult(String payCodeResult, int resultCode, String resultMessage) {
                            // 9 is the Unicom SDK's success code
                            if (resultCode == 9)
                            {
                                // Reads mOrderedNum when the result arrives, not the value
                                // captured at request time.
                                orderedSuc(mOrderedNum);
                            }
                        }
                    });
                }
            });
        }
	}

    public static void ChinaMMBuy(int num)
    {
        // Same mapping as the Unicom path: 21 gives index 1 and the first MM pay code.
        mOrderedNum = num%10;
        String payCode = null;

        switch (mOrderedNum)
        {
            case 1:
                payCode = "30000881574101";
                break;
            case 2:
                payCode = "30000881574102";
                break;
            default:
                return;
        }

        if(payCode.length() > 1)
        {
        	final String tmpPayCode = payCode;
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                   // The billing result arrives later in IAPListener.onBillingFinish, not here.
                   mTradeId = mPurchase.order(mContext, tmpPayCode, mListener);
                }
            });
            // Logged as soon as the task is posted, before the order has actually run.
            Log.i("222", "after call mPurchase.order");
        }
    }
	
    public static void ChinaEleBuy(int num)
    {
        // Unlike the other two providers, this call is not posted to a handler and pays on the
        // calling thread.
        mOrderedNum = num%10;
        String payCode = null;

        switch (mOrderedNum)
        {
            case 1:
               payCode = "5118111";
                break;
            case 2:
                payCode = "5118112";
                break;
            default:
                return;
        }

        if(payCode.length() > 1)
        {
            Log.i("111", "before call buy");
            HashMap<String, String> hashParams = new HashMap<String, String>();
            hashParams.put("toolsAlias", payCode);
            // Only success is reported to native code; a failure or cancel leaves the game without
            // a callback.
            EgamePay.pay(mContext, hashParams, new EgamePayListener()
            {
                @Override
                public void paySuccess(Map<String, String> params)
                {
                    orderedSuc(mOrderedNum);
                }
      
                @Override
                public void payFailed(Map<String, String> params, int errorCode)
                {
                }
                
                @Override
                public void payCancel(Map<String, String> params)
                {
                }
                
            });
        }
    }

	/**
	 * Checks run in order and later matches overwrite earlier ones: IMSI "46001…" with phone
	 * "188…" first sets ChinaMM, then becomes ChinaUnion. If the phone number is null, the result
	 * stays "unknown" whatever the IMSI is.
	 */
	public String getProvidersName()
	{
        String ProvidersName="unknown";
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Sits outside the try, so only failures in the prefix checks below are caught.
        String IMSI = telephonyManager.getSubscriberId();
        try
        {
        	String phoneNumber = telephonyManager.getLine1Number();
        	if (phoneNumber != null)
        	{
        		if(IMSI.startsWith("46000")||IMSI.startsWith("46002")
                       ||phoneNumber.startsWith("147")
                       ||phoneNumber.startsWith("188")
                       ||phoneNumber.startsWith("+86147")
                       ||phoneNumber.startsWith("+86188")
                   )
             {
                	ProvidersName = "ChinaMM";
             }
        		
             if(IMSI.startsWith("46002"))
             {
                ProvidersName="ChinaMM";
             }
        		
        		if (IMSI.startsWith("46001"))
                {
                    ProvidersName = "ChinaUnion";
                }
                else if(IMSI.startsWith("46003"))
                {
                    ProvidersName = "ChinaElectronic";
                }
        		
        	}
        	
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        
        return ProvidersName;
    }

	@Override 
	public Cocos2dxGLSurfaceView onCreateView() 
	{ 
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this); 
	    // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8); 
	    return glSurfaceView; 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume( this );
	}
    
    @Override
    protected void onDestroy()
    {
        // Reverses the listener registration made in onCreate.
        OffersManager.getInstance(mContext).onAppExit();
        //取消注册积分监听
        PointsManager.getInstance(mContext).unRegisterPointsEarnNotify(this);
        OffersManager.getInstance(mContext).onAppExit();
        AppConnect.getInstance(mContext).close();


        super.onDestroy();
    }

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause( this );
	}

    public static void showYouMiAdWall()
    {
        //展示有米广告墙
        OffersManager.getInstance(mContext).showOffersWall();
    }
    
    /**
     * Reads the UMENG_CHANNEL manifest meta-data; returns "" if the package lookup fails.
     */
    public static String getAppChannel(Context context) {
    	String channel="";
    	try {
    			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				channel = appInfo.metaData.getString("UMENG_CHANNEL");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
    	Log.i("", channel);
    	return channel;
    	}
    public static String pastChannel()
    {
        return getAppChannel(mContext);
    }
    public static native void JavaBackAddGold(int value);

    /**
     * Spends the whole balance and credits native code only if the spend succeeds, e.g. a balance
     * of 30 is spent and 30 is passed to JavaBackAddGold.
     */
    public static void addYouMiPoints()
    {
        //进行积分查询
        int myPointBalance = PointsManager.getInstance(mContext).queryPoints();
        System.out.println("有米获取积分账户信息成功，剩余积分:"+myPointBalance);
        
    	if(myPointBalance>0){
        boolean isSuccess = PointsManager.getInstance(mContext).spendPoints(myPointBalance);
        if (isSuccess) {
            JavaBackAddGold(myPointBalance);
        }
      }
    }

    @Override
    public void onPointEarn(Context context, EarnPointsOrderList list) {
        Log.i("Youmi", "hehehheeeee");
        System.out.println("有米订单数量："+list.size());
        for(int i=0;i<list.size();i++){

            EarnPointsOrderInfo info = list.get(i);
            int cnt = info.getPoints();
            System.out.println("有米订单"+i+"，获得积分： "+cnt);
            JavaBackAddGold(cnt);
        }
    }

    public static native void JavaBackDianJoyAddGold(int value);

    public static void showDianJoyAdWall()
    {
        Iodvmr.showOffers(mContext);
    }

    public static void addDianJoyPoints()
    {
        // Asynchronous: the balance comes back through gTMS or gTMF on this activity.
        Iodvmr.getTotalMoney(mContext, mGTML);
    }

    private static int addCnt =0;
    @Override
    public void gTMS(String name, long amount) {
        System.out.println("点乐获取积分账户信息成功，剩余积分:"+amount);
        if(amount > 0)
        {
        	// Saved so that sMS can report the amount spent; the cast keeps only the low 32 bits
        	// of larger balances.
        	addCnt = (int)amount;
        	Iodvmr.spendMoney(mContext, addCnt, mSml);
        }
    }

    @Override
    public void gTMF(String error) {
        System.out.println("点乐获取积分账户信息失败，错误信息:"+error);
    }

    @Override
    public void sMS(long amount) {
    	// Credits addCnt, the amount requested in gTMS, not the callback's amount.
    	JavaBackDianJoyAddGold(addCnt);
    }

    @Override
    public void sMF(String error) {
        System.out.println("点乐消费积分失败，错误信息:"+error);
    }

    @Override
    public void gMS(long amount) {

    }

    @Override
    public void gMF(String s) {

    }

    public static native void JavaBackWapsAddGold(int value);

    /**
     * Closes nothing itself; it registers a listener that queries the points balance when the user
     * closes the wall, which leads on to getUpdatePoints.
     */
    public static void closeWanPuAdWall() {
        AppConnect.getInstance(mContext).setOffersCloseListener(new AppListener()
        {
            @Override
            public void onOffersClose()
            {
                System.out.println("万普积分墙关闭:ssssssssssssssssss");
                AppConnect.getInstance(mContext).getPoints(mWapsPoints);
            }
        });
    }

    public static void showWanPuAdWall()
    {
        // Registered before the wall is shown so that closing it triggers the points query.
        closeWanPuAdWall();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // 显示推荐应用主界面
                AppConnect.getInstance(mContext).showOffers(mContext);
            }
        });
    }

    public static void addWapsPoints()
    {
        AppConnect.getInstance(mContext).getPoints(mWapsPoints);

    }

    /**
     * Spends the entire queried balance; on success the inner listener credits removePoint, e.g. a
     * balance of 50 spends 50 and passes 50 to JavaBackWapsAddGold.
     */
    @Override
    public void getUpdatePoints(String accountName, int points)
    {

        System.out.println("万普广告SDK查询账户成功，账户名称："+accountName+"，账户余额："+points);
        // A final copy lets the anonymous listener capture the balance; the inner callback's own
        // points argument is not used.
        final int removePoint = points;
        if(removePoint>0)
        {
            AppConnect.getInstance(mContext).spendPoints(removePoint, new UpdatePointsNotifier()
            {
                @Override
                public void getUpdatePoints(String accountName, int points)
                {
                    JavaBackWapsAddGold(removePoint);
                }

                @Override
                public void getUpdatePointsFailed(String error)
                {
                    System.out.println("万普广告SDK消费积分失败："+error);
                }
            });
        }
    }
    @Override
    public void getUpdatePointsFailed(String error)
    {
        System.out.println("万普广告SDK查询账户失败："+error);
    }

    /**
     * Receives the item index, 1 or 2, from every billing provider's success path.
     */
    public static native void orderedSuc(int num);
}
