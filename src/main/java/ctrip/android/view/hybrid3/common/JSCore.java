/*
 * Plain state holder for one JS core instance, built around a long handle value. The constructor
 * gives each instance a random UUID guid, status Ready and an active flag of false. The other
 * fields change only through setters.
 */
package ctrip.android.view.hybrid3.common;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.UUID;

public class JSCore {
    private Boolean mActive;
    private String mGuid;
    /**
     * Stored exactly as passed in and never interpreted by this class.
     */
    private long mJscore;
    private InstanceState mStatus;
    /**
     * Not set by the constructor, so it stays null until setJscoreChannelName is called.
     */
    private String jscoreChannelName;
    public static ChangeQuickRedirect changeQuickRedirect;




    public JSCore(long jscore){
        this.mJscore = jscore;
        this.mGuid = UUID.randomUUID().toString();
        this.mStatus = InstanceState.Ready;
        this.mActive = Boolean.valueOf(false);
    }
    public String getJscoreChannelName()
    {
        return this.jscoreChannelName;
    }

    public Boolean getmActive()
    {
        return this.mActive;
    }

    public String getmGuid()
    {
        return this.mGuid;
    }

    public long getmJscore()
    {
        return this.mJscore;
    }

    public InstanceState getmStatus()
    {
        return this.mStatus;
    }

    public void setJscoreChannelName(String jscoreChannelName)
    {
        this.jscoreChannelName = jscoreChannelName;
    }

    public void setmActive(Boolean active)
    {
        this.mActive = active;
    }

    public void setmGuid(String guid)
    {
        this.mGuid = guid;
    }

    public void setmJscore(long jscore)
    {
        this.mJscore = jscore;
    }

    public void setmStatus(InstanceState status)
    {
        this.mStatus = status;
    }

}
