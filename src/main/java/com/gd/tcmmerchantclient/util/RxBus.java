/*
 * Process-wide event bus. getInstance returns one shared RxBus, post pushes any object into a
 * serialized publish subject, and toObserverable gives subscribers only the posted events of a
 * requested type.
 */
package com.gd.tcmmerchantclient.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private  static volatile RxBus instance;
    private  final Subject<Object, Object> subject;

    //双重锁 创建单例模式
    public static RxBus getInstance() {
        RxBus rxBus = instance;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = instance;
                if (instance == null) {
                    rxBus = new RxBus();
                    instance =rxBus;
                }
            }
        }
        return rxBus;
    }




    private RxBus() {
        //创建观察者
        subject = new SerializedSubject<Object, Object>(PublishSubject.create());
    }

    //发送消息
    public void post(Object object) {
        subject.onNext(object);
    }

    //获取事件
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType keeps events that are instances of the class, so subclasses match too.
        return subject.ofType(eventType);
    }

}
