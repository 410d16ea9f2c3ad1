package dk.meltatec.appoverview;

import retrofit.RestAdapter;

public class BackendServiceHelper {

	public static final String APPINFO_HOME = "https://backend.example/appinfo/";

	public static final BackendService getBackendService() {

		// The system property appinfo.home, when set, points it at another backend.
		// Builds a new adapter on every call. FULL logging writes request and response headers and
		// bodies to the log.
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("appinfo.home", APPINFO_HOME)).setLogLevel(RestAdapter.LogLevel.FULL).build();
		return restAdapter.create(BackendService.class);
	}
}
