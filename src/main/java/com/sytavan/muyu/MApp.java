package com.sytavan.muyu;

import android.app.Application;

import com.sytavan.muyu.entity.ConfigureItem;
import com.sytavan.muyu.entity.muyu.UserGongDeInfo;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * The Application. onCreate keeps the instance and loads the server's configure items into a
 * list that is empty until they arrive, and stays empty when loading fails. It also holds the
 * user's last merit record from the server for the wooden-fish screen.
 */
public class MApp extends Application {

    private static MApp instance;

    private final ArrayList<ConfigureItem> configureItems = new ArrayList<>();

    /**
     * The last merit record the server answered, or null until one has been loaded.
     */
    private UserGongDeInfo userGongDeInfo;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadConfigureItems();
    }

    /**
     * The answer arrives on the main thread. On any error the list is left as it was (empty).
     */
    private void loadConfigureItems() {
        EnpcryptionRetrofitWrapper.getInstance().getConfigureItems()
                .subscribe(new Consumer<ArrayList<ConfigureItem>>() {
                    @Override
                    public void accept(ArrayList<ConfigureItem> items) throws Exception {
                        configureItems.clear();
                        for (ConfigureItem item : items) {
                            if (item != null) {
                                configureItems.add(item);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        configureItems.clear();
                    }
                });
    }

    /**
     * Never null; empty until the server's items are loaded.
     */
    public ArrayList<ConfigureItem> getConfigureItems() {
        return configureItems;
    }

    public UserGongDeInfo getUserGongDeInfo() {
        return userGongDeInfo;
    }

    public void setUserGongDeInfo(UserGongDeInfo userGongDeInfo) {
        this.userGongDeInfo = userGongDeInfo;
    }
}
