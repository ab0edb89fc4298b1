package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Local notifications. Each one is an alarm whose PendingIntent broadcasts to MyBroadcast, which
 * posts it. The local tag is the alarm's request code, so the same tag replaces or cancels it.
 */
public class MyNorification {
    private Activity mActivity;
    private Context mContext;

    public void Create( Activity activity, Context context )
    {
        mActivity = activity;
        mContext = context;
    }

    /**
     * Sets an alarm strPushDBNo seconds from now. strPushDBNo and strLocalTag must be decimal
     * integer strings.
     */
    public void Alarm( String strTitle, String strMessage, String strPushDBNo, String strLocalTag )
    {
        getAlarmManager().set( AlarmManager.RTC_WAKEUP, triggerTime( strPushDBNo ),
                makePendingIntent( strTitle, strMessage, strLocalTag ) );
    }

    /**
     * Same as Alarm, but the alarm is exact.
     */
    public void Alarm2( String strTitle, String strMessage, String strPushDBNo, String strLocalTag )
    {
        getAlarmManager().setExact( AlarmManager.RTC_WAKEUP, triggerTime( strPushDBNo ),
                makePendingIntent( strTitle, strMessage, strLocalTag ) );
    }

    public void AlarmCancel( String strLocalTag )
    {
        getAlarmManager().cancel( makePendingIntent( null, null, strLocalTag ) );
    }

    private AlarmManager getAlarmManager()
    {
        return (AlarmManager) mContext.getSystemService( Context.ALARM_SERVICE );
    }

    private long triggerTime( String strPushDBNo )
    {
        return System.currentTimeMillis() + Long.parseLong( strPushDBNo ) * 1000L;
    }

    private PendingIntent makePendingIntent( String strTitle, String strMessage, String strLocalTag )
    {
        Intent intent = new Intent( mContext, MyBroadcast.class );
        intent.putExtra( "tt", strTitle );
        intent.putExtra( "msg", strMessage );
        intent.putExtra( "number", strLocalTag );
        return PendingIntent.getBroadcast( mContext, Integer.parseInt( strLocalTag ), intent,
                PendingIntent.FLAG_UPDATE_CURRENT );
    }
}
