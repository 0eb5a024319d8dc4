/*
 * Takes the server address the user enters, normalizes it to a base ending in agilers/, checks
 * that it answers over HTTP, and rewrites the ADF Mobile connection properties, whitelist and
 * connection cache so the app talks to that server, then opens the Approvals feature.
 * updateEndPoints drives the flow, and the two action handlers only decide whether the user is
 * logged out first. The isOAM flag switches the login, logout and access-control wiring and turns
 * on redirect probing through attachWhiteListUrls, extractProxyURL and constructLogoutURLForOAM.
 * configURL is shared state: the setter fires property-change events for bound pages, while
 * updateEndPoints overwrites it directly with the normalized form.
 */
package application.PLMMobile.beans;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.util.ApplicationUtil;
import application.PLMMobile.util.CommonUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownServiceException;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.config.client.ConfigurationService;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.util.Utility;

/**
 * Bean for URL and its attributes
 */
public class ConnectionBean {

	/**
	 * Bound to the URL field; after updateEndPoints it holds only the first entry, lower-cased and
	 * ending in agilers/.
	 */
	private String configURL;
	/**
	 * Notifies listeners registered through addPropertyChangeListener; in this class only
	 * setConfigURL fires events.
	 */
	private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	/**
	 * Created afresh on each checkConfigService call.
	 */
	private ConfigurationService _configservice;
	private String isConfigUpdated = null;
	/**
	 * Selects the OAM wiring in updateEndPoints; false until setIsOAM changes it.
	 */
	private boolean isOAM = false;
	
	/**
	 * Action handler for first-time entry: applies the URL without logging the user out.
	 */
	public void updateEndPointURL(ActionEvent actionEvent){
		updateEndPoints(false);
	}

	/**
	 * Overrides different connection properties in ADFMf cache
	 * @throws AdfException
	 */
	public void updateEndPoints(boolean fromResetURL){
		String[] urls = null;
		
			// An empty or whitespace-only value skips all work and ends in the AdfException asking
			// for a configuration URL.
			if (configURL != null && configURL.trim().length()!=0) {
				if (configURL!=null) {
					/*
					 * The URL is lower-cased; further URLs separated by ";" are only whitelisted.
					 */
					configURL = configURL.toLowerCase();
					urls = configURL.split(";");
					configURL = urls[0];
				}
				if(!configURL.endsWith("/")){
					configURL = configURL + "/";
				}
				
				if(!configURL.endsWith("agilers/")){
					configURL = configURL + "agilers/";
				}
				
				// Runs before logout and before any connection override, so an offline device, a
				// failed connection or a 404 throws while the session and connection settings are
				// still as they were.
				validateConfigURL(configURL);
				
				// Reached from the settings page: marks the app as logged out in application
				// scope, hides navigation and ends the current login before the server changes.
				if(fromResetURL){
					ApplicationUtil.hideNavigationBar();
					ApplicationUtil.setScopeObj("#{applicationScope.isLoggedOut}",String.class,"TRUE");
					AdfmfJavaUtilities.logout();
				}
				
				// Whitelists up to four redirect targets of the base URL before the connections
				// are rewired.
				if(isOAM){
					attachWhiteListUrls(configURL);
				}
								

				String url = configURL + "resources/session/preferences";
				String restUrl = configURL + "resources";
				String acs = configURL + "resources/session/userauthorization";

				// Drops earlier AgileServer overrides so values from a previous server or mode do
				// not carry over.
				AdfmfJavaUtilities.clearSecurityConfigOverrides("AgileServer");

				// OAM mode: login, success and failure all point at the preferences URL, and
				// access control names the acs-ref connection, whose URL is set below for both
				// modes.
				if(isOAM){
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "login", "url", url);
					
					// If the base URL answers with a Location header, the logout URL is built from
					// that redirect target instead of the base URL.
					String proxyURL = extractProxyURL();
					String logoutURL = null;
					if(proxyURL != null && proxyURL.trim().length() != 0)
						logoutURL = constructLogoutURLForOAM(proxyURL);
					else
						logoutURL = constructLogoutURLForOAM(configURL);
					
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer","logout","url", logoutURL);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "loginSuccessUrl", "url", url);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "loginFailureUrl", "url", url);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "accessControl", "url", "acs-ref");
				}
				else{
					// Basic mode: no success or failure URLs, and access control uses the
					// authorization URL directly.
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "login", "url", url);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "logout", "url", url);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "loginSuccessUrl", "url", null);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "loginFailureUrl", "url", null);
					AdfmfJavaUtilities.overrideConnectionProperty("AgileServer", "accessControl", "url", acs);
				}
				AdfmfJavaUtilities.overrideConnectionProperty("acs-ref", "restconnection", "url", acs);
				AdfmfJavaUtilities.overrideConnectionProperty("RestServerEndPoint", "urlconnection", "url", restUrl);
				
				// Whitelists for the current feature only; the extra ";" entries follow.
				AdfmfJavaUtilities.addWhiteListEntry(AdfmfJavaUtilities.getFeatureId(),url,false);
				AdfmfJavaUtilities.addWhiteListEntry(AdfmfJavaUtilities.getFeatureId(),acs,false);
				
				if(urls.length >1){
					for(int i = 1 ; i < urls.length ; i++){
						AdfmfJavaUtilities.addWhiteListEntry(AdfmfJavaUtilities.getFeatureId(),urls[i],false);
					}
				} 
				
				// Cache refresh, application-information update and the jump to Approvals come
				// last, after every override is in place.
				ApplicationUtil.updateConnectionCache();

				AdfmfJavaUtilities.updateApplicationInformation(false);

				AdfmfContainerUtilities.gotoFeature("Approvals");
			} else
				throw new AdfException("Enter configuration URL.","ERROR"); 
	}
	
	/**
	 * Points the RestConfig connection at configURL, sets up HTTP delivery for the
	 * ConfigurationService, then stages and activates the next configuration version; it returns
	 * only whether staging succeeded, since activation runs either way.
	 */
	private boolean checkConfigService(){
			_configservice = new ConfigurationService();
				AdfmfJavaUtilities.clearSecurityConfigOverrides("AgileServer");
				AdfmfJavaUtilities.clearSecurityConfigOverrides("RestServerEndPoint");
				
				AdfmfJavaUtilities.overrideConnectionProperty("RestConfig", "urlconnection", "url", configURL);
				
				AdfmfJavaUtilities.addWhiteListEntry(AdfmfJavaUtilities.getFeatureId(),configURL,false);
				AdfmfJavaUtilities.flushDataChangeEvent();
				
				_configservice.setDeliveryMechanism("http");
				_configservice.setDeliveryMechanismConfiguration("connectionName", "RestConfig");
				_configservice.setDeliveryMechanismConfiguration("root", configURL);
			// An active version "2.0" gives "3", no active version gives "1.0", and a non-numeric
			// version makes new Double throw NumberFormatException.
			String version = _configservice.getActiveVersion();
			Double versionD = null;
			if(version!=null){
				versionD = new Double(version);
				version= ""+(versionD.intValue()+1);
			}
			else
				version= "1.0";
			boolean staged = _configservice.stageVersion(version);
			_configservice.activateVersion(version);

		return staged;
	}

	/**
	 * @param configURL
	 */
	public void setConfigURL(String configURL) {
		// Fires a configURL change event so bound fields refresh; resetConfigURL relies on this.
		String oldValue = this.configURL;
		this.configURL = configURL;
		propertyChangeSupport.firePropertyChange("configURL", oldValue, configURL);
	}

	/**
	 * @return configURL
	 */
	public String getConfigURL() {
		return configURL;
	}

	/**
	 * Set the new URL when url is reset from settings page
	 * @param actionEvent
	 */
	public void updateEndPointURLSettings(ActionEvent actionEvent) {
		updateEndPoints(true);
	}

	/**
	 * Validates the server URL
	 * @param serverURL the url to be validated
	 * @throws AdfException 
	 */
	public static void validateConfigURL(String serverURL){
		AgileLogger.logInfo(CommonUtil.class.getName(), "validateConfigURL", "Entering method");
		// Checks run cheapest first: empty string, then device offline, then a live GET.
		if(Utility.isEmpty(serverURL)){
			throw new AdfException("Invalid URL","ERROR");
		}
		String networkStatus = DeviceManagerFactory.getDeviceManager().getNetworkStatus();
		if("NotReachable".equals(networkStatus)){
			throw new AdfException("Sever is not reachable. Check the device network. URL : "+serverURL,"ERROR");
		}
		HttpURLConnection urlConn = null;
		try{
			URL url = new URL(serverURL);
			urlConn = (HttpURLConnection)url.openConnection();
			urlConn.setRequestMethod("GET");	
			urlConn.connect();
			// Only 404 is rejected; other codes, redirects and server errors included, pass. The
			// UnknownServiceException is caught just below, so a 404 is reported as an invalid URL
			// with "null" as its error message.
			if(urlConn.getResponseCode()==404){
				throw new UnknownServiceException();
			}
		}catch(Exception e){
			throw new AdfException("Server URL is not valid. URL : "+ serverURL +"\n Error Message: "+ e.getMessage(), "ERROR");			
		} finally {
			// Runs on success and on failure, so the connection is always released.
			if(urlConn!=null){
				urlConn.disconnect();
			}
		}
		AgileLogger.logInfo(CommonUtil.class.getName(), "validateConfigURL", "Exiting method");
	}


	/**
	 * For testing purpose
	 * @param args
	 */
	public static void main(String[] args){			
		validateConfigURL("http://plm-server.example:7001");		
	}

	public void setIsOAM(boolean isOAM) {
		this.isOAM = isOAM;
	}

	public boolean isIsOAM() {
		return isOAM;
	}

	/**
	 * Follows the redirects of the given URL and whitelists their locations.
	 * @param configURL
	 */
	private void attachWhiteListUrls(String configURL){
		// Walks redirects one hop at a time: each hop reads only the Location header, which makes
		// HttpURLConnection open the connection implicitly.
		String location = configURL;
		HttpURLConnection connection = null;
		int count = 0;

		try{
			while(true){
				URL url = new URL(location);
				connection = (HttpURLConnection)url.openConnection();
				connection.setInstanceFollowRedirects(false);
				String redirectLocation = connection.getHeaderField("Location");
				connection.disconnect();
				if(redirectLocation == null || redirectLocation.trim().length() == 0)
					break;

				// Hops one to four each whitelist one location and raise count, so at most four
				// are added; a fifth Location is read but ignored.
				if(count == 4)
					break;

				// A relative location is resolved against the URL that sent it.
				location = new URL(url, redirectLocation).toString();
				count++;
				int index = location.indexOf("//");

				String protocol = location.substring(0, index);
				String hostAndPath = location.substring(index+2);
				index = hostAndPath.indexOf("/");
				if(index != -1){
					AdfmfJavaUtilities.addWhiteListEntry(AdfmfJavaUtilities.getFeatureId(),location,false);
				}
				else{
					AdfmfJavaUtilities.addWhiteListEntry(AdfmfJavaUtilities.getFeatureId(),protocol+"//"+hostAndPath,false);
				}
			}
		}catch(Exception e){
			// Any failure, including a malformed Location, ends the walk; locations already
			// whitelisted stay.
			AgileLogger.logError(ConnectionBean.class.getName(), "attachWhiteListUrls", "Failed to follow the redirects.", e);
		}
	}

	/**
	 * @return the redirect location of the configuration URL, or null
	 */
	private String extractProxyURL(){
		// Returns the raw Location header of configURL without following it: null when there is
		// none or the request fails, and it may be relative.
		String proxyURL = null;
		try{
			URL url = new URL(configURL);
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setInstanceFollowRedirects(false);
			proxyURL = connection.getHeaderField("Location");
			connection.disconnect();
		}catch(MalformedURLException mfe){

		}catch(IOException ioe){

		}
		return proxyURL;
	}

	/**
	 * Construct the logout URL for OAM.
	 * Returns the logout URL as "http://host:port/context/server/logout"
	 * @param proxyURL
	 * @return logout URL
	 */
	private String constructLogoutURLForOAM(String proxyURL){
		StringBuffer logoutURL = new StringBuffer();
		
		logoutURL.append(proxyURL.substring(0,proxyURL.indexOf("//")+2));
		String tempUrl = proxyURL.substring(proxyURL.indexOf("//")+2);
		int index = tempUrl.indexOf("/")+1;
		logoutURL.append(tempUrl.substring(0, index));
		tempUrl = tempUrl.substring(index);
		logoutURL.append(tempUrl.substring(0,tempUrl.indexOf("/")));
		logoutURL.append("/server/logout");
		return logoutURL.toString();
	}

	/**
	 * Clears the field through the setter so bound pages see the change; calling updateEndPoints
	 * with the empty value throws.
	 */
	public void resetConfigURL(ActionEvent actionEvent) {
		this.setConfigURL("");
	}

	public void addPropertyChangeListener(PropertyChangeListener l) 
	{
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) 
	{
		propertyChangeSupport.removePropertyChangeListener(l);
	}
}
