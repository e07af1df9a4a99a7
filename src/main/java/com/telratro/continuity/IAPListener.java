/*
 * Receives the MM purchase SDK callbacks for orders placed by Continuity3Net.ChinaMMBuy. Only
 * billing completion is acted on: success is forwarded to native code with the shared item index,
 * and every other hook is empty.
 */
package com.telratro.continuity;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener
{
    private final String TAG = "IAPListener";
    private Continuity3Net mContext;

    /**
     * The cast requires a Continuity3Net; any other Context throws ClassCastException.
     */
    public IAPListener(Context context)
    {
        super();
        mContext = (Continuity3Net)context;
    }

    @Override
    public void onAfterApply()
    {

    }

    @Override
    public void onAfterDownload()
    {
    }

    @Override
    public void onBeforeApply()
    {

    }

    @Override
    public void onBeforeDownload()
    {

    }

    @Override
    public void onBillingFinish(int code, HashMap arg) 
    {
        Log.d(TAG, "billing finish, status code = " + code);
        String result;
        Log.i("aaaaaaaaa", "aaaaaaaaa");
        // 102, 104 and 1001 are the purchase SDK's success codes
        if (code == 102 || code == 104 || code == 1001)
        {
            Log.i("sssssssssssss", "sssssssssssss");
            // Reads the static index when billing finishes, so it reflects the latest ChinaMMBuy
            // call.
            Continuity3Net.orderedSuc(Continuity3Net.mOrderedNum);
            result = "Billing Success.";
            Log.i("tttttttttttttt", "tttttttttttttt");
        }
        else
        {
            // A failure is only logged; native code is not told.
            result = "Billing Failed : " + Purchase.getReason(code);
        }
        Log.d("result", result);
    }

    @Override
    public void onInitFinish(int code)
    {

    }

    @Override
    public void onQueryFinish(int code, HashMap arg)
    {

    }

    @Override
    public void onUnsubscribeFinish(int code)
    {

    }
}
