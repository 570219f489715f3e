/*
 * Turns a Retrofit callback for raw response bodies into two abstract hooks: RequestSucceed with
 * the body text, or RequestFailed with a code and a message. A successful HTTP response is parsed
 * as HttpErrorResult and counts as success only when its code is "200". An error response is
 * parsed as ErrorBodyBean instead.
 */
package com.belvaren.yangqu.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvaren.yangqu.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback implements Callback<ResponseBody> {
    public abstract void RequestSucceed(String responseStr);

    public abstract void RequestFailed(String code,String message);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if(response.isSuccessful()){
                // The body stream can be consumed only once, so this single string is the one that
                // is logged, parsed and passed on to RequestSucceed.
                String responsestr = response.body().string();
                LogUtils.e(responsestr);
                HttpErrorResult entity = new Gson().fromJson(responsestr,HttpErrorResult.class);
                // Gson returns null for an empty body. That case is reported as "9999", the same
                // code used for read and parse failures.
                if(entity == null){
                    RequestFailed("9999", "empty response");
                }else if("200".equals(entity.getCode())){
                    RequestSucceed(responsestr);
                }else{
                    RequestFailed(entity.getCode(),entity.getMessage());
                }
            }else{
                String errorstr = response.errorBody().string();
                ErrorBodyBean entity = new Gson().fromJson(errorstr,ErrorBodyBean.class);
                // If the error body parses to null, the HTTP status code and message are reported.
                if(entity != null){
                    RequestFailed(entity.getCode(), entity.getMessage());
                }else{
                    RequestFailed(String.valueOf(response.code()), response.message());
                }
            }
        } catch (IOException | JsonParseException e) {
            // "9999" marks a failure while reading or parsing the body. "8888" in onFailure marks a transport
            // failure.
            RequestFailed("9999", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The throwable is dropped, so subclasses get only the fixed code and message and cannot
        // tell one transport failure from another.
        RequestFailed("8888", "网络错误");
    }
}
