// Stand-in for the channel's game service, which can't be had here. Payment answers unpaid.
package gameservice;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameService {

	private final String appId;
	public Activity activity;
	public Map<String, String> playerInfo = new HashMap<>();
	public boolean floatButtonShown;

	public GameService(String appId) {
		this.appId = appId;
	}

	public String signIn() {
		return appId == null ? null : UUID.randomUUID().toString();
	}

	public boolean pay(String orderId, String productName, String amount) {
		return false;
	}

	public void savePlayerInfo(Map<String, String> info) {
		playerInfo = new HashMap<>(info);
	}
}
