/*
 * ImageView extensions that start a Glide load into the view from a URL string, Bitmap, Uri, file
 * path, drawable resource or any model Glide accepts, some with a placeholder.
 */
package com.velrelix.epcube.helper

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.velrelix.epcube.network.Api
import java.io.File

fun ImageView.load(url: String){
    Glide.with(context).load(url).into(this)
}
fun ImageView.load(url: String,placeholder: Int){
    Glide.with(context).load(url).placeholder(placeholder).into(this)
}

/**
 * The path is appended to baseUrl with no separator added, so "img/a.png" becomes Api.url +
 * "img/a.png". A placeholder of -1 means none is set.
 */
fun ImageView.loadNet(url:String,placeholder: Int = -1,baseUrl:String = Api.url){
    Glide.with(context).load(baseUrl + url).apply {
        if (placeholder != -1){
            this.apply(this.placeholder(placeholder))
        }
    }.into(this)
}

fun ImageView.load(url: Bitmap){
    Glide.with(context).load(url).into(this)
}

fun ImageView.loadFile(url:String,placeholder: Int = -1){
    Glide.with(context).load(File(url)).apply {
        if (placeholder != -1){
            this.placeholder(placeholder)
        }
    }.into(this)
}

fun ImageView.load(url:Uri,placeholder: Int){
    Glide.with(context).load(url).placeholder(placeholder).into(this)
}

fun ImageView.loadAllType(url:Any){
    Glide.with(context).load(url).into(this)
}

fun ImageView.load(@DrawableRes url:Int){
    Glide.with(context).load(url).into(this)
}
