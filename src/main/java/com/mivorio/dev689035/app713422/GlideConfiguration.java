package com.mivorio.dev689035.app713422;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f;

public class GlideConfiguration implements a {
  @Override
  public void a(f builder) {
    builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
  }
}
