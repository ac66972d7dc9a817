/*
 * Static helpers for the actions offered on a number. Dialing logs the call, posts
 * CALL_LOG_UPDATED, sends an analytics event and starts an ACTION_CALL intent. Sharing opens a
 * chooser with a text message, and searching starts SearchIntentService with the company name.
 * Saving a favorite writes it through NumberManager and posts FAVORITE_UPDATED, so screens
 * listening on the bus can reload after each database write.
 */
package com.quadero.FreeCall.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quadero.FreeCall.db.CalllogManager;
import com.quadero.FreeCall.db.NumberManager;
import com.quadero.FreeCall.model.CallLog;
import com.quadero.FreeCall.model.Number;
import com.quadero.FreeCall.service.SearchIntentService;

import org.droidparts.bus.EventBus;
import org.holoeverywhere.app.Activity;

public class NumberActionHelp {

    public static void makePhoneCall(Context activity, String company, String original_number, String replacementNumber)
    {
        // When the replacement equals the original, the call is not logged but is still tracked
        // and dialed. TextUtils.equals treats two nulls as equal.
        if(!TextUtils.equals(original_number, replacementNumber)) {

            CallLog calllog = new CallLog();
            calllog.company            = company;
            calllog.original_number    = original_number;
            calllog.replacement_number = replacementNumber;
            CalllogManager calllogManager = new CalllogManager(activity);
            calllogManager.create(calllog);

            EventBus.postEvent("CALL_LOG_UPDATED");
        }

       // The dialed number becomes the event label; no value is sent.
       GATracker.sendEvent(activity,
               GATracker.GA_EVENT_CATEGORY_UI_ACTION,
               GATracker.GA_EVENT_ACTION_DIAL,
               replacementNumber, null);

        String uri = "tel:" + replacementNumber;
        // ACTION_CALL places the call without a dialer confirmation and needs the CALL_PHONE
        // permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse(uri));
        activity.startActivity(callIntent);
    }

    public static void shareNumber(Activity activity, String companyName, String original_number, String replacementNumber)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Use free minute to call "+companyName+" at:"+replacementNumber+"\nsend from 08 Free Call Android app http://goo.gl/GLCHH";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "08 Free Call");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Returns once the service start is requested; the search itself runs in the service, not in
     * this call.
     */
    public static void searchCompanyName(Context context, String companyName) throws Exception {

        Intent searchIntent = new Intent(context, SearchIntentService.class);
        searchIntent.putExtra("PARAM_COMPANY_NAME", companyName);
        context.startService(searchIntent);

    }

    public static void saveNumberToFavorite(Activity activity, String company, String original_number, String replacement_number)
    {
        Number number               = new Number();
        number.company              = company;
        number.original_number      = original_number;
        number.replacement_number   = replacement_number;

        NumberManager numberManager = new NumberManager(activity);
        numberManager.createOrUpdate(number);

        EventBus.postEvent("FAVORITE_UPDATED");
    }


    /**
     * Accepts only numbers beginning 01, 02 or 03: "02071234567" passes and "08701234567" fails.
     */
    public static boolean checkValidatePhoneNumber(String number){

        return  number.startsWith("01") || number.startsWith("02")|| number.startsWith("03");

    }
}
