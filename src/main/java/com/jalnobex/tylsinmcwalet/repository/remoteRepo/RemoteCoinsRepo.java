/*
 * Singleton that keeps the dashboard listener, currency id, token and user model in static fields
 * and starts a repeating timer when a listener is set. setCoinDashboardListner stores the
 * listener, builds the API service and subscribes to an interval that delivers ticks on the
 * Android main thread to onDataAddedListner and errors to onError. onError forwards the message to
 * the listener. pushData hands the current coin list to that listener, so a listener must be set
 * first.
 */
package com.jalnobex.tylsinmcwalet.repository.remoteRepo;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RemoteCoinsRepo implements RemoteServices
{
	private static RemoteCoinsRepo instance;

	private static CoinDashBoardListner coinDashBoardListner;
	/**
	 * Shared static list that getDashBoardCoins returns directly, so callers get the live list
	 * rather than a copy.
	 */
	private static ArrayList<CoinDashBoardModel> coinDashBoardModels = new ArrayList<>();
	private static String token;
	private static int currencyID = 1;
	private static UserModel userModel;
	private ApiInterface apiService;

	public static RemoteCoinsRepo getInstance()
	{
		if (instance == null)
		{
			instance = new RemoteCoinsRepo();
		}
		return instance;
	}

	public ArrayList<CoinDashBoardModel> getDashBoardCoins()
	{
		return coinDashBoardModels;
	}

	@Override
	public void setCoinDashboardListner(CoinDashBoardListner coinDashBoardListner, int currencyId){
		RemoteCoinsRepo.coinDashBoardListner = coinDashBoardListner;
		currencyID = currencyId;
		apiService = ApiClient.getClient().create(ApiInterface.class);
		// The first tick comes after one second and later ones every ten seconds. Each call adds
		// another subscription to the same CompositeDisposable, so two calls without
		// disposeObservers in between run two timers.
		disposable.add(Observable.interval(1000, 10 * 1000, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDataAddedListner, this::onError));
	}

	@Override
	public void pushData()
	{
		coinDashBoardListner.onCoinDashBoardAdded(getDashBoardCoins());
	}

	private CompositeDisposable disposable = new CompositeDisposable();

	@Override
	public void disposeObservers()
	{
		// Cleared, not disposed, so a later setCoinDashboardListner can still add its timer.
		disposable.clear();
	}

	@Override
	public void onError(Throwable error)
	{
		coinDashBoardListner.onError(error.getLocalizedMessage());
	}

	@Override
	public RemoteCoinsRepo setUserModel(UserModel userModel)
	{
		// The value is stored in a static field, and the shared instance is returned so the
		// setters can be chained.
		this.userModel = userModel;
		return instance;
	}

	@Override
	public RemoteCoinsRepo setToken(String token)
	{
		this.token = token;
		return instance;
	}

	@Override
	public void onDataAddedListner(Long tick)
	{
	}

}
