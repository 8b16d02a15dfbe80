/*
 * Demo screen that drives the MiYuGame SDK by hand. onCreate registers a logout listener, shows
 * the splash and starts a login, then wires nine buttons to login, account switch, payment, exit
 * and the role-report calls. A successful login or account switch stores the user id in uid, and
 * every later pay and role call passes it on; until one succeeds, uid is null. Each lifecycle
 * callback forwards to the matching MiYuGame method before the super call, except onBackPressed
 * and onActivityResult, where the super call runs first.
 */
package com.example.miyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.yjy.game.MiYuGame;
import com.velterel.guaji.bt.R;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;
import com.miyu.game.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	
	/**
	 * Written only by the success callbacks of doLogin and doChange, and null until one of them
	 * runs.
	 */
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The listener only shows a toast, so uid keeps its value after a logout.
		MiYuGame.onCreate(this, new MiYuGameLogoutListener() {
			
			@Override
			public void onLogoutSuccess() {
				Util.toast(MainActivity.this,"登出回调");
			}
		});
		MiYuGame.splash(this,true);
		
		
		// A login starts at once, before the buttons are bound, and the login button repeats the
		// same call.
		doLogin();
		// Each variable's name, not its view id, tells which action its listener triggers.
		Button btn_login = findViewById(R.id.btn_ceshi);
		Button btn_change = findViewById(R.id.et_aid);
		Button btn_pay = findViewById(R.id.et_pid);
		Button btn_exit= findViewById(R.id.et_gameid);
		Button btn_server= findViewById(R.id.et_channelid);
		Button btn_enter_game= findViewById(R.id.btn_set);
        Button btn_level_change= findViewById(R.id.btn_init);
        Button btn_create_role= findViewById(R.id.et_sbid);
        Button btn_exit_game= findViewById(R.id.btn_sp);
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doLogin();
			}
		});
		
		btn_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doChange();
			}
		});
		
		btn_pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doPay();
			}
		});
		
		
		btn_exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doExit();
			}
		});
		
     
		btn_server.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 选服调用
				MiYuGame.selectServer(MainActivity.this, uid, "10", "4服-虞美人", "凡人修真2", "扩展参数", 1);
			}
		});
		
        btn_create_role.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The role calls share the same fixed test data. They differ in the integer before
				// the two times: 2 for role creation here, 3 for entering, 4 for a level change
				// and 5 for exit, the same codes SDK uses.
				MiYuGame.createRole(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿","0","无","凡人修真2", "战士", "vip0", "0", "扩展参数", 2, 1234567891, 1234567891);
			}
		});
		
		btn_enter_game.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.enterGame(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无", "凡人修真2", "战士", "vip0", "0", "扩展参数", 3, 1234567891, 1234567891);
			}
		});
		
		btn_level_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.levelChange(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无", "凡人修真2", "战士", "vip0", "0", "扩展参数", 4, 1234567891, 1234567891);
			}
		});
		
		btn_exit_game.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MiYuGame.exitGame(MainActivity.this, uid, "10", "4服-虞美人", "122222222", "火腿肠里没有腿", "0", "无", "凡人修真2", "战士", "vip0", "0", "扩展参数", 5, 1234567891, 1234567891);
			}
		});

	}
	
	protected void doChange() {
		MiYuGame.changeAccount(this, new MiYuGameCallback() {  
		    @Override  
		    public void onMiYuGameSucess(String msg) {  
				// The success string is the same JSON as doLogin's.
				try {
					// Unlike doLogin, this does not check result, so uid is taken from any
					// parsable JSON. An absent userid key gives an empty string.
					uid = new JSONObject(msg).optString("userid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }  
		    @Override  
		    public void onMiYuGameFailure() {  
		    	Util.toast(MainActivity.this, "登录失败");  
		    }  
		    @Override  
		    public void onMiYuGameCancel() {   
		    	Util.toast(MainActivity.this, "登录取消");  
		    }  
		});  

	}

	protected void doExit() {
		// Nothing runs in the exit callback here, so the activity stays open. SDK.onExit shows a
		// full exit built on the same callback.
		MiYuGame.exitGame(this, new MiYuGameExitCallback() {
			
			@Override
			public void exitGame() {
			}
		});
		
	}

	protected void doPay() {
		// The order id is the current time in milliseconds as text, so each press sends a new one.
		// The other arguments are fixed test values.
		MiYuGame.pay(this,uid, System.currentTimeMillis()+"", 1, "122222", "购买游戏币","100元宝", "元宝", "vip3", 14, "王朝", "12222", "轩辕丘","4", "虞美人", "订单自定义参数","188元宝", "海岛奇兵", new MiYuGameCallback() {  
		    
			@Override  
		    public void onMiYuGameSucess(String msg) {  
			   // The raw success string from the SDK is shown as it is.
			   Util.toast(MainActivity.this, msg); 
		    }  
		    @Override  
		    public void onMiYuGameFailure() {  
		    	Util.toast(MainActivity.this, "支付失败");  
		    }  
		    @Override  
		    public void onMiYuGameCancel() {   
		    	Util.toast(MainActivity.this, "支付取消");  
		    }  
		});
	}

	protected void doLogin() {
		MiYuGame.login(this, new MiYuGameCallback() {  
		    @Override  
		    public void onMiYuGameSucess(String msg) {  
		    	try {
					JSONObject obj = new JSONObject(msg);
					int result = obj.optInt("result");
					// Only result 1 counts as a login; any other value leaves uid as it was.
					if (1==result){//登录成功
						uid = obj.optString("userid");
						obj.optString("sessionid");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }  
		    // Failure and cancel do nothing here, so uid stays unchanged.
		    @Override  
		    public void onMiYuGameFailure() {
		    	
		    }  
		    @Override  
		    public void onMiYuGameCancel() {   
		    	
		    }  
		});
	
	}

	@Override
	protected void onPause() {
		MiYuGame.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MiYuGame.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		MiYuGame.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		MiYuGame.onStop(this);
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		MiYuGame.onNewIntent(intent, this);
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		MiYuGame.onRestart(this);
		super.onRestart();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Here the activity's own back handling runs before the SDK is told of the press.
		super.onBackPressed();
		MiYuGame.onBackPressed(this);

	}

	@Override
	protected void onDestroy() {
		MiYuGame.onDestroy(this);
		super.onDestroy();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MiYuGame.onActivityResult(this, requestCode, resultCode, data);
    }

}
