// Stand-in for ARouter's @Route (see ARouter.kt beside it): the path a screen is reached by.
package com.alibaba.android.arouter.facade.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(val path: String)
