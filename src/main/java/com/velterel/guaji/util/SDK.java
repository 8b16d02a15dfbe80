/*
 * Bridge between the Cocos2d-x script side, which calls in through JNI, and the MiYuGame SDK. All
 * state is static: the host activity, the user id, and a login token. The token is the JSON of
 * userid and sessionid that parseLoginParam builds from a success string whose result is 1. An
 * account switch or a logout pushes the new token back to the script by posting mLoginNotifier; a
 * first login only stores it, and the script reads it through JNI.getLoginToken. Role data from
 * setUserInfo is kept in fields so that onExit can send a final report.
 */
package com.velterel.guaji.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.app.yjy.game.MiYuGame;
import com.velterel.guaji.AppActivity;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	public static final String GameName = "";
	public static AppActivity _mainActivity = null;
	/**
	 * Empty means no login is held. login() and both success callbacks branch on its length.
	 */
	public static String _loginToken = "";
	/**
	 * Set together with the token in parseLoginParam, and passed as the user id to every MiYuGame
	 * role, pay and exit call here.
	 */
	public static String _uid = "";
	/**
	 * The Handler binds to the thread that first loads SDK. That is the main thread, from
	 * AppActivity.onCreate, so mLoginNotifier runs there.
	 */
	static Handler mHandler = new Handler();
	/**
	 * Posted rather than run directly, so the script call happens on the handler's thread and not
	 * in the SDK callback. After a logout the script function receives an empty string.
	 */
	static Runnable mLoginNotifier = new Runnable() {
		
		@Override
		public void run() {
			Cocos2dxJavascriptJavaBridge.evalString("GG.SDK.ReciveLoginNotification('" + _loginToken + "');");
		}
	};
	
	public static void onCreate(AppActivity mainActivity) {
	    _mainActivity = mainActivity;
	    initSDK();
	}
	
	/**
	 * This reads the role fields from setUserInfo. If setUserInfo never ran, both times are sent as 0.
	 */
	public static void onExit() {
		 // This puts the SDK dialog on the UI thread whatever thread the script call arrives on.
		 _mainActivity.runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 MiYuGame.exitGame(_mainActivity, new MiYuGameExitCallback() {
		             @Override
		             public void exitGame() {
		                 // The exit report is sent first, and then the activity is finished and
		                 // the process killed.
		                 MiYuGame.exitGame(_mainActivity,_uid, zoneId, zoneName, roleId, roleName, roleLevel,
		                         "", "", "", vipLevel, diamond, "", 5,  roleCTime == null ? 0 : Long.valueOf(roleCTime), roleLevelMTime == null ? 0 : Long.valueOf(roleLevelMTime));
		                 _mainActivity.finish();
		                 android.os.Process.killProcess(android.os.Process.myPid());
		                 System.exit(0);
		             }
		         });
	         }
		 });
	}
	
	/**
	 * Example: {"result":1,"userid":"42","sessionid":"abc"} sets _uid to 42 and _loginToken to a
	 * JSON holding just userid and sessionid. Any other result, or text that is not JSON, leaves
	 * both fields unchanged.
	 */
	public static void parseLoginParam(String paramString) {
        try {
            JSONObject paramObj = new JSONObject(paramString);
            int result = paramObj.optInt("result");
            if (1 == result) {
                JSONObject tokenObj = new JSONObject();
                _uid = paramObj.optString("userid");
                tokenObj.put("userid", paramObj.optString("userid"));
                tokenObj.put("sessionid", paramObj.optString("sessionid"));
                _loginToken = tokenObj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	public static void initSDK() {
        MiYuGame.onCreate(_mainActivity, new MiYuGameLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                // The script gets an empty token, and login() asks again.
                _loginToken = "";
                mHandler.post(mLoginNotifier);
            }
        });
        MiYuGame.splash(_mainActivity,false);
        
        MiYuGame.changeAccount(_mainActivity, new MiYuGameCallback() {
            @Override
            public void onMiYuGameSucess(String data) {
            	// Once a token exists, a later success is a switch: the new account's token is sent
            	// to the script.
            	if (_loginToken.length() != 0) {
                    parseLoginParam(data);
                    mHandler.post(mLoginNotifier);
            	} else {
                    parseLoginParam(data);
            	}
            }
            // Failure and cancel leave the token and the user id untouched.
            @Override
            public void onMiYuGameFailure() {
            }
            @Override
            public void onMiYuGameCancel() {
            }
        });
    }
	
	/**
	 * This closes the game at once, without the exit dialog of onExit.
	 */
	public static void closeGame() {
		_mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_mainActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
	}
	
	public static void onDestroy() {
	}
	
	public static void login() {
        // Once a login has been parsed this does nothing, until a logout clears the token.
        if (_loginToken.length() == 0) {
            _mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	MiYuGame.login(_mainActivity, new MiYuGameCallback() {
                        @Override
                        public void onMiYuGameSucess(String data) {
                        	// This check is repeated in case a token was set after the check
                        	// above, for example by an account switch. In that case the result is
                        	// handled like a switch and pushed to the script.
                        	if (_loginToken.length() != 0) {
                                parseLoginParam(data);
                                mHandler.post(mLoginNotifier);
                        	} else {
                                parseLoginParam(data);
                        	}
                        }
                        @Override
                        public void onMiYuGameFailure() {
                        }
                        @Override
                        public void onMiYuGameCancel() {
                        }
                    });
                }
            });
        }
    }
	
/////// =========================================================
    static String roleId;
	/**
	 * These are filled in order by setUserInfo. A missing key stops the fill at that field,
	 * leaving the earlier ones updated and the rest as before, which is null until a first
	 * success.
	 */
	static String roleName;
	static String roleLevel;
	static String zoneId;
	static String zoneName;
	static String vipLevel;
	static String diamond;
	static String roleCTime;
	static String roleLevelMTime;
	
	/**
	 * getString and getInt throw on any missing key. The JSONException is caught, so no report is
	 * sent. reason picks the report (createrole, levelup or enterServer); any other value only
	 * stores the fields. level is read as an int and kept as text.
	 */
	public static void setUserInfo(String dataStr) {
        try {
             JSONObject jsonObj = new JSONObject(dataStr);
             roleId = jsonObj.getString("roleId");
             roleName = jsonObj.getString("roleName");
             roleLevel = String.valueOf(jsonObj.getInt("level"));
             zoneId = jsonObj.getString("zoneId");
             zoneName = jsonObj.getString("zoneName") ;
             vipLevel = jsonObj.getString("vipLevel");
             diamond = jsonObj.getString("diamond");
             roleCTime = jsonObj.getString("roleCTime");
             roleLevelMTime = jsonObj.getString("roleLevelMTime");
             String reason = jsonObj.getString("reason");
             
             if (reason.equals("createrole")) {
            	 // Long.valueOf throws NumberFormatException, which is not caught here, if a time
            	 // string is not a whole number.
            	 MiYuGame.createRole(_mainActivity, _uid, zoneId, zoneName, roleId, roleName, roleLevel,
                         "", "", "", vipLevel, diamond, "", 2, Long.valueOf(roleCTime), Long.valueOf(roleLevelMTime));
             }
             else if (reason.equals("levelup")) {
             	MiYuGame.levelChange(_mainActivity, _uid, zoneId, zoneName, roleId, roleName, roleLevel,
                         "", "", "", vipLevel, diamond, "", 4, Long.valueOf(roleCTime), Long.valueOf(roleLevelMTime));
             }
             else if (reason.equals("enterServer")) {
             	MiYuGame.enterGame(_mainActivity, _uid, zoneId, zoneName, roleId, roleName, roleLevel,
                        "", "", "", vipLevel, diamond, "", 3, Long.valueOf(roleCTime), Long.valueOf(roleLevelMTime));
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	/////// =========================================================
	
	public static void pay(String dataStr) {
        try {
            JSONObject jsonObj = new JSONObject(dataStr);
            
            // optString gives an empty string for a missing key, so only malformed JSON reaches
            // the catch.
            final String productId = jsonObj.optString("productId");
            final String productName = jsonObj.optString("productName");
            final String productDesc = jsonObj.optString("productDesc");
            final String price = jsonObj.optString("price");
            final String orderId = jsonObj.optString("orderId");
            
            final String userRole = jsonObj.optString("roleId");
            final String rolename = jsonObj.optString("roleName");
            final String serverID = jsonObj.optString("zoneId");
            final String serverName = jsonObj.optString("zoneName");

            _mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// price is multiplied by 100 before it is sent, so "6" becomes 600. An empty
                	// or non-integer price makes Integer.valueOf throw NumberFormatException on
                	// the UI thread, outside the JSONException handler.
                	MiYuGame.pay(_mainActivity, _uid, orderId, Integer.valueOf(price)*100, productId, productDesc, productName, "钻石", "",
                            0, "", userRole, rolename, serverID, serverName, "", "", "", new MiYuGameCallback() {
                        @Override
                        public void onMiYuGameSucess(String s) {
                        }
                        @Override
                        public void onMiYuGameFailure() {
                        }
                        @Override
                        public void onMiYuGameCancel() {
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	public static String getDeviceId()
    {
         // The android_id value is read through Settings.System and logged before it is returned.
         // It is null if the setting is absent.
         String androidId = Settings.System.getString(_mainActivity.getContentResolver(), "android_id");
        Log.i("guaji", "androidId" + androidId);
             return androidId;
    }
	
	/**
	 * This returns the first item of the primary clip as text, or null when the clipboard is empty.
	 */
	public static CharSequence getClipboardText() {
		ClipboardManager clipboard = (ClipboardManager) _mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return null;
		}
		// coerceToText also turns URI and intent items into text, not only plain text.
		return clip.getItemAt(0).coerceToText(_mainActivity);
	}
}
