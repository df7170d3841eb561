/*
 * Tracks the app's activities to tell foreground from background, to time usage sessions and to
 * pass every lifecycle callback to an optional LifecycleListener. Starts and stops change a shared
 * counter; the stop that brings it to zero sets the background flag and notifies the
 * BackgroundListener. Each stop also schedules a task that ends the session, if the app is still
 * in the background when it runs. The next resume opens a new session. The static fields a,
 * sessionStartTime and c hold the session state for all instances.
 */
package com.bytedance.sdk.openadsdk.q;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class a implements Application.ActivityLifecycleCallbacks {
   /**
    * Set to true when the started count falls to zero and set back to false on the next start; a()
    * reads it.
    */
   public AtomicBoolean g;
   public volatile BackgroundListener backgroundListener;
   /**
    * Number of started activities minus stopped ones.
    */
   public AtomicInteger f;
   /**
    * True while a session is open. The first resume sets it, and the report task clears it so that
    * the next resume records a new start time.
    */
   public static boolean a = false;
   public static long sessionStartTime = 0L;
   public static long c = 0L;
   /**
    * Hash codes of resumed activities that are not yet destroyed. Two activities with the same
    * hash code share one entry.
    */
   public HashSet<Integer> h;
   public volatile LifecycleListener d;

   public a() {
      this.f = new AtomicInteger(0);
      this.g = new AtomicBoolean(false);
      this.h = new HashSet<>();
   }

   private void c() {
      // The background flag is read again inside run(), so if a start has cleared it by the time
      // the task runs, nothing is reported and the session stays open.
      b.a.b.a.e.e.b(new b.a.b.a.e.g("reportSdkUseTime") {
         public void run() {
            if (a.this.a()) {
               a = false;
               c = System.currentTimeMillis();
               // reportFlag is 1 when core.l.e is false and 0 when it is true. The flag is then
               // reset to false, so the next report sends 1 unless something sets it again.
               int reportFlag = !com.bytedance.sdk.openadsdk.core.l.e.get() ? 1 : 0;
               // Both times are sent in whole seconds; for example, 5,500 ms becomes 5.
               com.bytedance.sdk.openadsdk.j.a.a().a(sessionStartTime / 1000L, c / 1000L, reportFlag);
               com.bytedance.sdk.openadsdk.core.l.e.set(false);
            }

         }
      });
   }

   private void d() {
      long savedTime = e.b();
      if (savedTime > 0L) {
         long now = System.currentTimeMillis();
         // Example: a time saved 3,000 ms ago gives elapsed 3,000, which is reported. A saved time
         // in the future gives a negative elapsed value, which is skipped.
         long elapsed = now - savedTime;
         // only report when the stored time lies within the last day
         if (elapsed < 86400000L && elapsed > 0L) {
            String firstInfo = e.c();
            String secondInfo = e.d();
            if (!TextUtils.isEmpty(firstInfo) && !TextUtils.isEmpty(secondInfo)) {
               com.bytedance.sdk.openadsdk.e.d.a(elapsed, firstInfo, secondInfo);
            }

         }
      }
   }

   public boolean a() {
      return this.g.get();
   }

   /**
    * Once the listener is cleared, the callbacks below forward nothing until a(LifecycleListener)
    * sets a new one.
    */
   public void b() {
      if (this.d != null) {
         this.d = null;
      }

   }

   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      if (this.d != null) {
         this.d.d();
      }

   }

   public void onActivityDestroyed(Activity activity) {
      if (activity != null) {
         this.h.remove(activity.hashCode());
      }

      if (this.d != null) {
         this.d.f();
      }

   }

   public void onActivityPaused(Activity activity) {
      if (this.d != null) {
         this.d.c();
      }

   }

   public void onActivityResumed(Activity activity) {
      if (activity != null) {
         this.h.add(activity.hashCode());
      }

      if (this.d != null) {
         this.d.a();
      }

      b.a.b.a.b.a.a(activity);
      // Only the first resume after a session ends (or the first resume ever) records a start
      // time; later resumes keep it.
      if (!a) {
         sessionStartTime = System.currentTimeMillis();
         a = true;
      }

      com.bytedance.sdk.openadsdk.core.r.a();
   }

   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   public void onActivityStarted(Activity activity) {
      // The background flag is cleared on any start that leaves the count positive.
      if (this.f.incrementAndGet() > 0) {
         this.g.set(false);
      }

      this.d();
      if (this.d != null) {
         this.d.b();
      }

   }

   public void onActivityStopped(Activity activity) {
      // Only the exact drop to zero counts as going to the background. When activity A opens B, B
      // starts (count 2) before A stops (count 1), so no background event fires.
      if (this.f.decrementAndGet() == 0) {
         this.g.set(true);
         if (this.backgroundListener != null) {
            this.backgroundListener.b();
         }
      }

      if (this.d != null) {
         this.d.e();
      }

      // Runs on every stop, but the scheduled task reports only when the background flag is set at
      // the time it runs.
      this.c();
   }

   /**
    * True only for a non-null activity that has been resumed and not destroyed since; pausing or
    * stopping does not remove it.
    */
   public boolean a(Activity activity) {
      if (activity == null) {
         return false;
      } else {
         return this.h.contains(activity.hashCode());
      }
   }

   public void a(LifecycleListener d) {
      this.d = d;
   }

   public void a(BackgroundListener backgroundListener) {
      this.backgroundListener = backgroundListener;
   }

   public interface BackgroundListener {
      void b();
   }

   /**
    * Callbacks forwarded by this class: a on resume, b on start, c on pause, d on create, e on
    * stop, f on destroy.
    */
   public interface LifecycleListener {
      void a();

      void b();

      void c();

      void d();

      void e();

      void f();
   }
}
