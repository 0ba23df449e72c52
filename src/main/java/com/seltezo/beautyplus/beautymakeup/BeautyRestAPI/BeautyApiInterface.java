/*
 * Retrofit GET declarations whose full URL is supplied per call through @Url. Each sends a key
 * header, the emoji call also sends Authorization, and bodies arrive as untyped Object.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyRestAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface BeautyApiInterface {


    //emojilist
    @GET
    Call<Object> getemojilist(@Url String url, @Header("Authorization") String authorization, @Header("key") String key);

    //Sticker list
    @GET
    Call<Object> getstickerlist(@Url String url, @Header("key") String key);

    //wallpaper list
    @GET
    Call<Object> getwallpaperlist(@Url String url, @Header("key") String key);



}
