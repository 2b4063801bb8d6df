/*
 * Holds one welcome slide's title, description and image resource id, shown by SliderAdapter.
 */
package com.mivitra.traktiveadmin.WelcomeScreens

data class SliderData(var slideTitle : String,
                      var slideDescription : String,
                      var slideImage : Int)
