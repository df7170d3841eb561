/*
 * Prepares the local picture catalogue and opens chosen pictures in the Unity scene.
 * initTemplateData seeds the database on first run, or when a version flag is set and the stored
 * update date is not today: it loads a fixed category list, imports 3D templates from an asset
 * JSON on an IO thread, and then calls init2DModeData for the 2D templates. downLoadVoxFile makes
 * sure a picture file is present, by copying it, finding it cached or downloading it, and then
 * calls startUnityActivity. That method builds a comma-separated description, stores it on the
 * application and hands it to Unity through startPlayer. A separate group of fields and methods
 * drives the newbie-guide popup and its looping hand animation.
 */
package com.fennebex.colorbynumber;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;
import com.fennebex.colorbynumber.databaseEntity.CategoryTagBean;
import com.fennebex.colorbynumber.databaseEntity.SoccerBean;
import com.fennebex.colorbynumber.databaseEntity.TravelBean;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.jsonBean.UserOnlineWork;
import com.fennebex.colorbynumber.tools.AdsUtils;
import com.fennebex.colorbynumber.tools.CommonUtils;
import com.fennebex.colorbynumber.tools.FileUtils;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.fennebex.colorbynumber.tools.Utils;
import com.fennebex.colorbynumber.view.IUnityActivityView;
import com.unity3d.player.UnityPlayer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter between a screen that implements IUnityActivityView and the data, file and Unity
 * layers; it only calls back into the view and never holds widgets of its own, except for the
 * guide popup.
 */
public class UnityActivityPresent {

    /**
     * Used for preferences, private files, layout inflation and, in startPlayer, the instanceof
     * check against UnityPlayerActivity.
     */
    private Context context;
    /**
     * Receives every loading, toast, click-reset and refresh callback that this presenter issues.
     */
    private IUnityActivityView unityActivityView;

    public UnityActivityPresent(Context context, IUnityActivityView unityActivityView) {
        this.context = context;
        this.unityActivityView = unityActivityView;
    }

    /**
     * 加载2D模型
     * <p>
     * 1、是否缓存过
     * 2、版本更新标志
     * 3、读取assets中的模板数据
     * 4、本地更新
     * 5、成功
     */
    private void init2DModeData() {
        long nowTime = System.currentTimeMillis();
        // Skips the 2D import when the 2D version flag is already cleared and the recorded 2D
        // request date equals today's date string; mVoxelInfoBean must already have been set by
        // initTemplateData, which is the only caller.
        if (!SPFUtils.getIsVersion1172D(context)
                && mVoxelInfoBean.getRequest2DModelEndTime() != null
                && mVoxelInfoBean.getRequest2DModelEndTime().equalsIgnoreCase(CommonUtils.getCurData(nowTime))) {
            return;
        }

        // Once the 2D templates are in the database, nothing further is imported, even if the date
        // check above did not return.
        if (SPFUtils.getIsInit2DData(VoxelApplication.getInstance())) {
            return;
        }

        // The asset read, JSON parse and database insert run on an IO thread; the single empty
        // string only triggers the map step and is passed through unchanged.
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String string) throws Exception {
                        String jsonStr = Utils.getAssetJson(VoxelApplication.getInstance(), "online_template_2d.json");
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<UserOnlineWork>() {
                        }.getType();
                        UserOnlineWork userOnlineWork = gson.fromJson(jsonStr, type);

                        // Reverses the page order as parsed from the asset before insertion, so
                        // the database receives the last JSON entry first.
                        Collections.reverse(userOnlineWork.getPage());
                        GreenDaoUtils.insert2DPageBeanList((ArrayList) userOnlineWork.getPage());
                        // Both flags are written only after the insert returns, so an exception
                        // earlier in the map leaves them unset and the next call tries the import
                        // again.
                        SPFUtils.setIsInit2DData(VoxelApplication.getInstance(), true);
                        SPFUtils.setIsVersion1172D(context, false);
                        return string;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // All four callbacks are empty, so a failed 2D import is dropped silently and
                    // the view is not told about new 2D data.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Package-private; set at the start of initTemplateData and then read and modified by both
     * import paths, including from IO threads.
     */
    VoxelInfoBean mVoxelInfoBean;

    /**
     * Entry point for the import. The 3D import runs asynchronously and init2DModeData is called
     * right after subscribing, so the 2D import is not sequenced after the 3D one. The view's
     * hasNewData fires only when a 3D import completes.
     */
    public void initTemplateData() {
        mVoxelInfoBean = VoxelApplication.getInstance().getmVoxelInfoBean();
        long nowTime = System.currentTimeMillis();
        // update_time is split on spaces and only the first token is compared. For a value such as
        // "D T", "D" must equal CommonUtils.getCurData(now) for the 3D work to be skipped. A null
        // update_time or a set version flag falls through to the full path.
        if (!SPFUtils.getIsVersion117(context)
                && mVoxelInfoBean.getUpdate_time() != null
                && mVoxelInfoBean.getUpdate_time().split(" ")[0].equalsIgnoreCase(CommonUtils.getCurData(nowTime))) {
            init2DModeData();
            return;
        }

        // Categories are rewritten on every pass that gets past the date check, before the 3D
        // initialised flag is consulted.
        loadCategories();
        // Resets the watched theme video count to zero whenever the date check does not
        // short-circuit.
        mVoxelInfoBean.setHave_watch_theme_video_count(0);
        // Only adjusts an existing start time; an empty or null value is left as it is here and is
        // set only by a full 3D import below.
        if (!TextUtils.isEmpty(mVoxelInfoBean.getVoxel_start_time())) {
            // 604800000 ms = 7 days
            if (nowTime - CommonUtils.getEndCurMillis() > 604800000L) {
                mVoxelInfoBean.setVoxel_start_time(mVoxelInfoBean.getVoxel_start_time());
            } else {
                mVoxelInfoBean.setVoxel_start_time(CommonUtils.getCurData(nowTime - 604800000L));
            }
        }

        // With the 3D data already imported, only the 2D import is attempted, and the view gets no
        // hasNewData call from this path.
        if (SPFUtils.getIsInit3DData(VoxelApplication.getInstance())) {
            init2DModeData();
            return;
        }

        // Same IO-thread pattern as the 2D import, but onNext reports back to the view on the main
        // thread.
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String string) throws Exception {
                        String jsonStr = Utils.getAssetJson(VoxelApplication.getInstance(), "online_template_3d.json");
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<UserOnlineWork>() {
                        }.getType();
                        UserOnlineWork userOnlineWork = gson.fromJson(jsonStr, type);

                        List<String> unlockedNames = null;
                        // do_once gates a one-time read of stored template names. It is cleared
                        // even when no names are found, so that read never happens again.
                        if (mVoxelInfoBean.getDo_once()) {
                            if (Utils.getColorTemplateNameFromStorageLikeFile(context) != null && !TextUtils.isEmpty(Utils.getColorTemplateNameFromStorageLikeFile(context))) {
                                // The stored value is a space-separated list of template names. An
                                // empty or null value leaves unlockedNames null, and nothing is unlocked.
                                unlockedNames = Arrays.asList(Utils.getColorTemplateNameFromStorageLikeFile(context).split(" "));
                            }
                            mVoxelInfoBean.setDo_once(false);
                        }

                        // Reversal happens before unlocking, but matching is by name, so the order
                        // does not affect which pages are unlocked.
                        Collections.reverse(userOnlineWork.getPage());
                        if (unlockedNames != null && unlockedNames.size() > 0) {
                            for (int i = 0; i < userOnlineWork.getPage().size(); i++) {
                                // Each page whose name appears in the stored list is marked
                                // unlocked and not for sale before it is inserted. Names missing
                                // from the asset list are ignored.
                                if (unlockedNames.contains(userOnlineWork.getPage().get(i).getName())) {
                                    userOnlineWork.getPage().get(i).setIsUnLock(true);
                                    userOnlineWork.getPage().get(i).setForSale(false);
                                }
                            }
                        }
                        GreenDaoUtils.insert3DPageBeanList((ArrayList) userOnlineWork.getPage());
                        // Sets the 3D flag, then stamps the download time in milliseconds and
                        // start and end dates as today's date string, and finally clears the 3D
                        // version flag so the date check can short-circuit later runs.
                        SPFUtils.setIsInit3DData(VoxelApplication.getInstance(), true);
                        mVoxelInfoBean.setVoxel_download_file_time(nowTime);
                        mVoxelInfoBean.setVoxel_start_time(CommonUtils.getCurData(nowTime));
                        mVoxelInfoBean.setVoxel_end_time(CommonUtils.getCurData(nowTime));
                        SPFUtils.setIsVersion117(context, false);
                        return string;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread because of observeOn, after the insert has
                        // finished, so the view can requery the database.
                        unityActivityView.hasNewData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Called immediately after the 3D chain is subscribed, while that chain may still be
        // running on the IO thread.
        init2DModeData();
    }

    /**
     * Parses a built-in category list and writes it to the database through
     * GreenDaoUtils.insertOrReplaceCategory, without using the network or assets.
     */
    private void loadCategories() {
        java.lang.reflect.Type type;
        String jsonStr;
        Gson gson;
        // The 19 entries are listed in display order; their ids are not sorted, and the order of
        // this array is what becomes the sequence.
        jsonStr = "{\n" +
                "\t\"categories\": [{\n" +
                "\t\t\"id\": 65,\n" +
                "\t\t\"name\": \"Voxel Jumper\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 34,\n" +
                "\t\t\"name\": \"动物\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 42,\n" +
                "\t\t\"name\": \"人物\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 44,\n" +
                "\t\t\"name\": \"时尚\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 48,\n" +
                "\t\t\"name\": \"音乐\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 45,\n" +
                "\t\t\"name\": \"食物\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 47,\n" +
                "\t\t\"name\": \"艺术家\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 37,\n" +
                "\t\t\"name\": \"场景\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 35,\n" +
                "\t\t\"name\": \"灵怪\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 38,\n" +
                "\t\t\"name\": \"交通\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 49,\n" +
                "\t\t\"name\": \"有趣\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 41,\n" +
                "\t\t\"name\": \"情感\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 39,\n" +
                "\t\t\"name\": \"科幻\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 36,\n" +
                "\t\t\"name\": \"海洋\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 40,\n" +
                "\t\t\"name\": \"鸟\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 46,\n" +
                "\t\t\"name\": \"体育\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 33,\n" +
                "\t\t\"name\": \"节日\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 43,\n" +
                "\t\t\"name\": \"社交\"\n" +
                "\t}, {\n" +
                "\t\t\"id\": 50,\n" +
                "\t\t\"name\": \"自然\"\n" +
                "\t}]\n" +
                "}";
        gson = new Gson();
        type = new TypeToken<CategoryTagBean>() {
        }.getType();
        CategoryTagBean categoryTagBean = gson.fromJson(jsonStr, type);

        // Sequence is the array index. For example, id 65 gets 0, id 34 gets 1 and id 50 gets 18,
        // so ordering by sequence reproduces the JSON order whatever the ids are.
        for (int i = 0; i < categoryTagBean.getCategories().size(); i++) {
            categoryTagBean.getCategories().get(i).setSequence(i);
        }

        GreenDaoUtils.insertOrReplaceCategory(categoryTagBean.getCategories());
    }

    /**
     * Makes sure the picture file for a PageBean, SoccerBean or TravelBean exists in app-private
     * storage, then opens it in Unity. isCoin is passed through to startUnityActivity. Download
     * callbacks run on OkHttp's worker thread, not on the main thread.
     */
    public void downLoadVoxFile(final Object object, boolean isCoin) {
        // Loading is shown first. On a failure branch the view gets hideLoading and
        // resetIsCanClick(true); on a success branch the picture is launched through
        // startUnityActivity.
        unityActivityView.showLoading();
        if (object instanceof PageBean) {
            final PageBean pageBean = (PageBean) object;
            // Offline pages are copied from a bundled source path instead of being downloaded. A
            // copyVoxFile result of 0 is treated as success, and any other value as failure.
            if (pageBean.getIsOffline()) {
                if (pageBean.getIs2DModel()) {
                    // 2D sources come from "Thumbnail/" and are written under the contentUrl name
                    // in the files directory.
                    int result = Utils.copyVoxFile(context, "Thumbnail/" + pageBean.getContentUrl(), context.getFilesDir().getAbsolutePath() + "/" + pageBean.getContentUrl());
                    if (result == 0) {
                        startUnityActivity(pageBean, isCoin);
                    } else {
                        unityActivityView.hideLoading();
                        unityActivityView.resetIsCanClick(true);
                    }
                } else {
                    // 3D sources come from "Model/" and are written under the page name in the
                    // files directory.
                    int result = Utils.copyVoxFile(context, "Model/" + pageBean.getContentUrl(), context.getFilesDir().getAbsolutePath() + "/" + pageBean.getName());
                    if (result == 0) {
                        startUnityActivity(pageBean, isCoin);
                    } else {
                        unityActivityView.hideLoading();
                        unityActivityView.resetIsCanClick(true);
                    }
                }
                return;
            }

            // The cache check must use the same name the download writes: for a 2D page named
            // "cat" that is "cat.png", and for a 3D page it is just "cat".
            final String fileName = pageBean.getIs2DModel() ? pageBean.getName() + ".png" : pageBean.getName();
            // A file already in private storage is reused without any network access.
            if (FileUtils.isFileExist(context, fileName)) {
                unityActivityView.hideLoading();
                startUnityActivity(pageBean, isCoin);
            } else {
                // Without a connection, the loading view is cleared, clicks are reset and the
                // network toast is shown before any request is built.
                if (!AdsUtils.isNetworkConnected(context)) {
                    unityActivityView.hideLoading();
                    unityActivityView.resetIsCanClick(true);
                    unityActivityView.showNetWorkToast();
                    return;
                }

                // A fresh client is built for each download; the request URL is taken directly
                // from contentUrl.
                OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
                final Request request = new Request.Builder().url(pageBean.getContentUrl()).build();
                final Call call = mOkHttpClient.newCall(request);
                // enqueue returns at once. Everything below runs later on an OkHttp thread, after
                // downLoadVoxFile has returned.
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Shared exit for network errors and for the failure paths of onResponse,
                        // which call it directly so that the UI reset lives in one place.
                        unityActivityView.hideLoading();
                        unityActivityView.resetIsCanClick(true);
                        unityActivityView.showToast("加载失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        LogUtils.Loge("t-r", System.currentTimeMillis());
                        // Only a 2xx response is written to disk; anything else is closed and
                        // reported through onFailure.
                        if (response != null && response.isSuccessful()) {
                            InputStream is = null;
                            // The body is copied in 1024-byte chunks and each chunk is flushed as
                            // it is written.
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                if (pageBean.getIs2DModel()) {
                                    // The 2D and 3D output names here match fileName above, so the
                                    // next call finds the file through isFileExist.
                                    fos = context.openFileOutput(pageBean.getName() + ".png", Context.MODE_PRIVATE);
                                } else {
                                    fos = context.openFileOutput(pageBean.getName(), Context.MODE_PRIVATE);
                                }
                                is = response.body().byteStream();
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    fos.flush();
                                }
                                unityActivityView.hideLoading();
                                // Launch happens only after the whole body has been written. Any
                                // exception during the copy deletes the file and lets the user retry.
                                startUnityActivity(pageBean, isCoin);
                            } catch (Exception e) {
                                // Deletes the partial file so that a later cache check cannot
                                // treat it as a complete download.
                                context.deleteFile(fileName);
                                onFailure(call, new IOException("加载失败"));
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // A non-successful response is closed explicitly, since its body is
                            // never read on this path.
                            if (response != null) {
                                response.close();
                            }
                            onFailure(call, new IOException("加载失败"));
                        }
                    }
                });
            }
        } else if (object instanceof SoccerBean) {
            final SoccerBean soccerBean = (SoccerBean) object;
            // Theme pictures are stored under getBeanName with no extension and follow the same
            // cache, network and download steps as online pages.
            if (FileUtils.isFileExist(context, soccerBean.getBeanName())) {
                unityActivityView.hideLoading();
                startUnityActivity(soccerBean, isCoin);
            } else {
                if (!AdsUtils.isNetworkConnected(context)) {
                    unityActivityView.hideLoading();
                    unityActivityView.resetIsCanClick(true);
                    unityActivityView.showNetWorkToast();
                    return;
                }

                OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
                final Request request = new Request.Builder().url(soccerBean.getContentUrl()).build();
                final Call call = mOkHttpClient.newCall(request);
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        unityActivityView.hideLoading();
                        unityActivityView.resetIsCanClick(true);
                        // Unlike the page branch, the toast shows the exception's message:
                        // OkHttp's own text for network errors, or the fixed text passed in from
                        // onResponse.
                        unityActivityView.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            InputStream is = null;
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                fos = context.openFileOutput(soccerBean.getBeanName(), Context.MODE_PRIVATE);
                                is = response.body().byteStream();
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    fos.flush();
                                }
                                // Here the launch comes before hideLoading, the reverse of the
                                // page branch.
                                startUnityActivity(soccerBean, isCoin);
                                unityActivityView.hideLoading();
                            } catch (Exception e) {
                                context.deleteFile(soccerBean.getBeanName());
                                onFailure(call, new IOException("加载失败"));
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (response != null) {
                                response.close();
                            }
                            onFailure(call, new IOException("加载失败"));
                        }
                    }
                });
            }
        } else if (object instanceof TravelBean) {
            final TravelBean travelBean = (TravelBean) object;
            // Same flow as the SoccerBean branch, with TravelBean names and URLs.
            if (FileUtils.isFileExist(context, travelBean.getBeanName())) {
                unityActivityView.hideLoading();
                startUnityActivity(travelBean, isCoin);
            } else {
                if (!AdsUtils.isNetworkConnected(context)) {
                    unityActivityView.hideLoading();
                    unityActivityView.resetIsCanClick(true);
                    unityActivityView.showNetWorkToast();
                    return;
                }

                OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
                final Request request = new Request.Builder().url(travelBean.getContentUrl()).build();
                final Call call = mOkHttpClient.newCall(request);
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        unityActivityView.hideLoading();
                        unityActivityView.resetIsCanClick(true);
                        unityActivityView.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            InputStream is = null;
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                fos = context.openFileOutput(travelBean.getBeanName(), Context.MODE_PRIVATE);
                                is = response.body().byteStream();
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    fos.flush();
                                }
                                startUnityActivity(travelBean, isCoin);
                                unityActivityView.hideLoading();
                            } catch (Exception e) {
                                context.deleteFile(travelBean.getBeanName());
                                onFailure(call, new IOException("加载失败"));
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (response != null) {
                                response.close();
                            }
                            onFailure(call, new IOException("加载失败"));
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the twelve-field comma-separated description Unity expects, stores it on the
     * application and starts the Unity scene. A null object returns before the permission check.
     * Objects of any other type skip field building and still count an open and call startPlayer,
     * with an empty message.
     */
    public void startUnityActivity(Object object, boolean isCoin) {
        LogUtils.Loge("t-u", System.currentTimeMillis());
        if (object == null) {
            return;
        }

        unityActivityView.checkSpecialPermission();

        StringBuilder message = new StringBuilder();
        if (object instanceof PageBean) {
            PageBean pageBean = (PageBean) object;
            // Fields are read from the stored row looked up by name, not from the passed bean, so
            // database state such as the unlock flags decides the message.
            PageBean pageBeanData = GreenDaoUtils.queryPageBeanByName(pageBean.getName());

            // A coin purchase marks the stored page as unlocked and not for sale and saves it
            // before the flags are read, so the message then carries "0" in the paid field.
            if (isCoin) {
                unityActivityView.resetStoreCoinUI();
                pageBeanData.setForSale(false);
                pageBeanData.setIsUnLock(true);
                GreenDaoUtils.updatePageBean(pageBeanData);
            }

            // Booleans are encoded as "1" or "0" for Unity.
            String isNeedMoney = pageBeanData.getForSale() ? "1" : "0";
            String isNew = pageBeanData.getIsNew() ? "1" : "0";
            // The path carries its own trailing comma. For a 2D page named "cat" it is
            // "<filesDir>/cat.png,", and for a 3D page it is "<filesDir>/cat,".
            String filePath = pageBean.getIs2DModel() ? context.getFilesDir().getAbsolutePath() + "/" + pageBeanData.getName() + ".png," : context.getFilesDir().getAbsolutePath() + "/" + pageBeanData.getName() + ",";
            // Field order: page id, name, paid flag, new flag, owner, bio URL, category id,
            // category name, file path, watch-video flag, active time and gift, each followed by a
            // comma.
            message.append(pageBeanData.getPageId() + ",");
            message.append(pageBeanData.getName() + ",");
            message.append(isNeedMoney + ",");
            message.append(isNew + ",");
            message.append(pageBeanData.getOwner() + ",");
            message.append(pageBeanData.getBioUrl() + ",");
            message.append(pageBeanData.getCategoryId() + ",");
            message.append(pageBeanData.getCategoryName() + ",");
            message.append(filePath);
            // The watch-video value is read before the method resets it to 1 at the end, so the
            // message carries the value from before this open.
            message.append(unityActivityView.getIsWatchVideo() + ",");
            message.append(pageBeanData.getActiveTime() + ",");
            message.append(pageBeanData.getGift() + ",");
            // This JSON goes only to LogUtils under "tap_pic". A JSONException leaves the object
            // partly filled and does not stop the launch.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pic_name", pageBeanData.getName());
                jsonObject.put("pic_kind", pageBeanData.getIs2DModel() ? "2D" : pageBeanData.getCategoryName());
                jsonObject.put("pic_new", pageBeanData.getIsNew() ? "yes" : "no");
                // "free" only when the view's watch-video value is 1; any other value is logged as
                // "reward".
                jsonObject.put("pic_lock", unityActivityView.getIsWatchVideo() == 1 ? "free" : "reward");
                jsonObject.put("frequency", pageBeanData.getFrequency());
                jsonObject.put("best_combo", pageBeanData.getComboNum());
                jsonObject.put("update_times", pageBeanData.getActiveTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.Loge("tap_pic", jsonObject.toString());
        } else if (object instanceof SoccerBean) {
            // The bean is re-queried by name, and the message keeps the same twelve positions as
            // for a page, so Unity can parse either shape.
            SoccerBean soccerBean = GreenDaoUtils.querySoccerBeanByName(((SoccerBean) object).getBeanName());
            message.append(soccerBean.getId() + ",");
            message.append(soccerBean.getBeanName() + ",");
            // Paid and new are always "0", owner and bio are empty, and category id and name are
            // fixed constants for theme pictures.
            message.append("0,");
            message.append("0,");
            message.append(",");
            message.append(",");
            message.append("66,");
            message.append("theme,");
            message.append(context.getFilesDir().getAbsolutePath() + "/" + soccerBean.getBeanName() + ",");
            message.append(unityActivityView.getIsWatchVideo() + ",");
            // Two empty fields stand for active time and gift, keeping the field count at twelve.
            message.append(",,");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pic_name", soccerBean.getBeanName());
                jsonObject.put("pic_kind", "Theme1");
                jsonObject.put("pic_new", "no");
                jsonObject.put("pic_lock", "sub");
                jsonObject.put("frequency", soccerBean.getFrequency());
                jsonObject.put("best_combo", soccerBean.getComboNum());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.Loge("tap_pic", jsonObject.toString());
        } else if (object instanceof TravelBean) {
            // Same layout as the SoccerBean branch; only the logged kind differs ("Theme2").
            TravelBean travelBean = GreenDaoUtils.queryTravelBeanByName(((TravelBean) object).getBeanName());
            message.append(travelBean.getId() + ",");
            message.append(travelBean.getBeanName() + ",");
            message.append("0,");
            message.append("0,");
            message.append(",");
            message.append(",");
            message.append("66,");
            message.append("theme,");
            message.append(context.getFilesDir().getAbsolutePath() + "/" + travelBean.getBeanName() + ",");
            message.append(unityActivityView.getIsWatchVideo() + ",");
            message.append(",,");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pic_name", travelBean.getBeanName());
                jsonObject.put("pic_kind", "Theme2");
                jsonObject.put("pic_new", "no");
                jsonObject.put("pic_lock", "sub");
                jsonObject.put("frequency", travelBean.getFrequency());
                jsonObject.put("best_combo", travelBean.getComboNum());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.Loge("tap_pic", jsonObject.toString());
        }

        // Counts every picture open in preferences, whichever bean type it is.
        int openTime = SPFUtils.getPicOpenTimes(context);
        SPFUtils.setPicOpenTimes(context, openTime + 1);
        // startPlayer reads the message back from the application, so it must be stored before
        // that call.
        VoxelApplication.getInstance().setUnityAndAndroidMessage(message.toString());
        startPlayer();
        // Reset after the launch, so the next open starts from 1 unless the view changes it.
        unityActivityView.setIsWatchVideo(1);
    }

    /**
     * Hides all popups, then sends two messages to the Unity object "UnityNativeMethod".
     */
    public void startPlayer() {
        LogUtils.Loge("t-p", System.currentTimeMillis());
        unityActivityView.hideAllPopupWindow();
        // The selection is sent before "EntryMainScene", so the scene has its picture data when it
        // is entered.
        UnityPlayer.UnitySendMessage("UnityNativeMethod", "SetSelectedVoxelInfo", VoxelApplication.getInstance().getUnityAndAndroidMessage());
        UnityPlayer.UnitySendMessage("UnityNativeMethod", "EntryMainScene", "");
        // Only when the context is a UnityPlayerActivity does it flag the Unity scene and request
        // the feed ad; other contexts just send the messages.
        if (context instanceof UnityPlayerActivity) {
            ((UnityPlayerActivity) context).isUnityScene = true;
            ((UnityPlayerActivity) context).showPlayerFeedAd();
        }
    }

    /*********************************** 新手引导 *******************************************/

    private PopupWindow newGuidePop;
    /**
     * Held so hideNewGuidePop can cancel the infinite hand animation; showHandAnim replaces it on
     * each call.
     */
    private ObjectAnimator objectAnimator;

    /**
     * These views come from the guide layout and stay null until showNewGuidePop has inflated it.
     */
    private RelativeLayout islandDialogRl;
    private ImageView guideHandIv;
    private RelativeLayout guideSkyRl;
    private TextView dialogIslandKnow;

    /**
     * 新手引导Pop
     */
    public void showNewGuidePop(View parentView, View.OnClickListener listener) {
        // Inflates and wires the popup only once; later calls reuse it until hideNewGuidePop sets
        // it to null, after which the next call inflates it again.
        if (newGuidePop == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popwindow_newbie_guide, null);
            islandDialogRl = view.findViewById(R.id.island_dialog_rl);
            guideHandIv = view.findViewById(R.id.guide_hand_iv);
            guideSkyRl = view.findViewById(R.id.guide_sky_rl);
            dialogIslandKnow = view.findViewById(R.id.dialog_island_know);
            // One listener serves the confirm text, the sky area and the hand, so the caller must
            // tell them apart by the clicked view.
            dialogIslandKnow.setOnClickListener(listener);
            guideSkyRl.setOnClickListener(listener);
            guideHandIv.setOnClickListener(listener);

            // A full-screen popup with clipping disabled, so it can also cover the area outside
            // the window's normal bounds.
            newGuidePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            newGuidePop.setClippingEnabled(false);
            newGuidePop.setAnimationStyle(R.style.anim_popupWindow);
        }
        // Shown at the top-left of parentView's window with no offset; it is shown again on each
        // call, even when it was reused.
        newGuidePop.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Precondition: showNewGuidePop must have been called first, or the view fields are null and
     * this returns without doing anything. It hides the island dialog and shows the hand and sky
     * overlay.
     */
    public void showGuideHand() {
        if (guideHandIv == null || islandDialogRl == null || guideSkyRl == null) {
            return;
        }
        islandDialogRl.setVisibility(View.GONE);
        guideHandIv.setVisibility(View.VISIBLE);
        guideSkyRl.setVisibility(View.VISIBLE);

        // 500 ms is the length of one down-and-back bounce of the hand.
        showHandAnim(guideHandIv, 500);
    }

    /**
     * Dismisses and drops the popup only when it is showing; the animator is cancelled either way.
     */
    public void hideNewGuidePop() {
        if (newGuidePop != null && newGuidePop.isShowing()) {
            newGuidePop.dismiss();
            // Nulling forces the next showNewGuidePop to inflate a new layout and assign fresh
            // view fields.
            newGuidePop = null;
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }


    /**
     * Bounces the view vertically without end; the animator is kept in objectAnimator so it can be
     * cancelled.
     */
    private void showHandAnim(View view, int duration) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Keyframes go 0, then dip2px(6) pixels downward, then back to 0, so with 500 ms the hand
        // moves down 6 dp and back in each half-second cycle.
        PropertyValuesHolder holderUp = PropertyValuesHolder.ofFloat("translationY", 0, Utils.dip2px(6), 0);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holderUp);
        objectAnimator.setDuration(duration);
        // INFINITE with RESTART replays the full 0 to 6 dp to 0 path each cycle, until
        // hideNewGuidePop cancels it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
    }
}
