/*
 * Answers whether any network known to the system is usable; Assistance2 asks this before starting
 * its server request.
 */
package eu.solrato.fairepart;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private Context _context;

	public  ConnectionDetector(Context context){
		this._context = context;
	}
	/**
	 * Returns true at the first network that is available, in the CONNECTED state, and connected
	 * or connecting. It returns false when the service is absent, when the network list is null or
	 * empty, or when none qualifies.
	 */
	public boolean isConnectingToInternet()
	{
		ConnectivityManager connectivity = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].isAvailable()&& info[i].getState() == NetworkInfo.State.CONNECTED && info[i].isConnectedOrConnecting())
					{
						return true;
					}
		}
		return false;
	}
}
