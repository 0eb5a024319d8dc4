/*
 * Holds the signed-in user's session and preference data: identity, timeout, date, time and number
 * formats, time zone, file server, session id, server version and a few feature switches. Every
 * field is a String, Long or Boolean that stays null until set, so callers must check for null
 * before unboxing. Unlike the other model classes here, it does not implement Serializable.
 */
package application.PLMMobile.model;

public class LoginUserObject
{
    private String userName;
    private String userId;
    private Long userObjectId;
    /**
     * No unit is fixed here; the value is stored and returned as given.
     */
    private Long timeout;
    private String dateFormat;
    private String timeFormat;
    private String timeZone;
    private String numberFormat;
    private Long numberFormatId;
    private String fileServer;
    private String jsessionID;
    private String agileRSVersion;
    /**
     * Set to null explicitly, the same as the default. A null Boolean or Long in these fields is
     * distinct from false or 0.
     */
    private Boolean loadTablesOnEdit=null;
    /**
     * The only field whose accessors differ from it in name and type: they are getLastAccessTime
     * and setLastAccessTime, and the setter takes a primitive long.
     */
    private Long lastAccessedTime;
    private Long maxFlagItems = null;
    private Boolean haspqmlicense = null;

    /**
     * Leaves every field null.
     */
    public LoginUserObject()
    {
        super();
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserObjectId(Long userObjectId)
    {
        this.userObjectId = userObjectId;
    }

    public Long getUserObjectId()
    {
        return userObjectId;
    }

    public void setTimeout(Long timeout)
    {
        this.timeout = timeout;
    }

    public Long getTimeout()
    {
        return timeout;
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public void setTimeFormat(String timeFormat)
    {
        this.timeFormat = timeFormat;
    }

    public String getTimeFormat()
    {
        return timeFormat;
    }

    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    public void setNumberFormat(String numberFormat)
    {
        this.numberFormat = numberFormat;
    }

    public String getNumberFormat()
    {
        return numberFormat;
    }

    public void setNumberFormatId(Long numberFormatId)
    {
        this.numberFormatId = numberFormatId;
    }

    public Long getNumberFormatId()
    {
        return numberFormatId;
    }

    public void setFileServer(String fileServer)
    {
        this.fileServer = fileServer;
    }

    public String getFileServer()
    {
        return fileServer;
    }

    public void setJsessionID(String jsessionID)
    {
        this.jsessionID = jsessionID;
    }

    public String getJsessionID()
    {
        return jsessionID;
    }

    public void setAgileRSVersion(String agileRSVersion)
    {
        this.agileRSVersion = agileRSVersion;
    }

    public String getAgileRSVersion()
    {
        return agileRSVersion;
    }

    public void setLoadTablesOnEdit(Boolean loadTablesOnEdit)
    {
        this.loadTablesOnEdit = loadTablesOnEdit;
    }

    public Boolean getLoadTablesOnEdit()
    {
        return loadTablesOnEdit;
    }

    /**
     * Returns null until setLastAccessTime has been called.
     */
    public Long getLastAccessTime()
    {
        return lastAccessedTime;
    }

    public void setLastAccessTime(long lastAccessTime)
    {
        // Boxes the primitive. As this is the only place that writes lastAccessedTime, the getter
        // stops returning null after the first call.
        lastAccessedTime = new Long(lastAccessTime);
    }

    public void setMaxFlagItems(Long maxFlagItems)
    {
        this.maxFlagItems = maxFlagItems;
    }

    public Long getMaxFlagItems()
    {
        return maxFlagItems;
    }

    public void setHaspqmlicense(Boolean haspqmlicense)
    {
        this.haspqmlicense = haspqmlicense;
    }

    public Boolean getHaspqmlicense()
    {
        return haspqmlicense;
    }
}
