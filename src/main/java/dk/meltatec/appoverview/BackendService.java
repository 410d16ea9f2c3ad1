/*
 * A Retrofit interface for the backend. Each method sends a GET for one JSON file and hands the
 * parsed result to its callback asynchronously.
 */
package dk.meltatec.appoverview;

import java.util.List;

import dk.meltatec.appoverview.model.NewsInfo;
import retrofit.Callback;
import retrofit.http.GET;

/**
 * The maker's backend: one news item, and the list of the maker's apps, each as JSON files.
 */
public interface BackendService {

	@GET("/news.json")
	void getNewsInfo(Callback<NewsInfo> callback);

	@GET("/apps.json")
	void getApps(Callback<List<NewsInfo>> callback);
}
