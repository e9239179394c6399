/*
 * Gives the UI the locally stored transaction details. The constructor takes one LiveData from
 * TransactionDetailsRepo and getAllTransactions returns that instance. insert and deleteAll write
 * through the repository.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel;
import com.jalnobex.tylsinmcwalet.repo.TransactionDetailsRepo;

import java.util.List;

public class TransactionsLocalViewModel extends AndroidViewModel {

    private TransactionDetailsRepo transactionDetailsRepo;
    private LiveData<List<TranscationDetailLocalModel>> transactionDetailmodel;

    public TransactionsLocalViewModel(@NonNull Application application) {
        super(application);
        // Built from the Application context, which this view model may hold for its whole
        // lifetime.
        transactionDetailsRepo = new TransactionDetailsRepo(application);
        // Fetched once, so all observers share a single LiveData that lasts as long as this view
        // model.
        transactionDetailmodel = transactionDetailsRepo.getmAllTransactions();
    } public LiveData<List<TranscationDetailLocalModel>> getAllTransactions() { return transactionDetailmodel; }

    public void insert(TranscationDetailLocalModel transcationDetailLocalModel) { transactionDetailsRepo.insert(transcationDetailLocalModel); }
    public void deleteAll() { transactionDetailsRepo.delete(); }
}
