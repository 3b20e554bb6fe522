package com.belvebex.library.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task compares first by priority and then by queue sequence. It moves through PENDING, RUNNING
 * and FINISHED, and can run only once.
 */
public abstract class AsyncTask<Param, Progress, Result> implements Comparable<AsyncTask<Param, Progress, Result>> {
	/** CPU核心数 */
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/** 核心线程数 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	/** 最大线程数 */
	private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
	/** 默认缓存线程池 */
	public static final ThreadExecutor THREAD_POOL_EXECUTOR = new ThreadExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60, TimeUnit.SECONDS);
	/** 默认使用的线程池 */
	private static volatile ThreadExecutor sDefaultExecutor = THREAD_POOL_EXECUTOR;
	/** 主线程Handler */
	private static final MainHandler sHandler = new MainHandler();
	/** 任务队列序号 */
	private int mSequence;
	/** 任务状态 */
	private volatile Status mStatus = Status.PENDING;
	/** 任务是否已取消 */
	private final AtomicBoolean mCancelled = new AtomicBoolean();
	/** 任务优先级 */
	private Priority mPriority = Priority.NORMAL;
	/** 标记 */
	private Object mTag;
	/** 任务参数 */
	@SuppressWarnings("unchecked")
	Param[] mParams;

	/**
	 * 任务状态
	 */
	public enum Status {
		/** 等待中 */
		PENDING,
		/** 执行中 */
		RUNNING,
		/** 执行完毕 */
		FINISHED
	}

	/**
	 * 任务执行优先级
	 * <p>
	 * LOW < NORMAL < HIGH < IMMEDIATE
	 * </p>
	 */
	public enum Priority {
		/** 低优先级 */
		LOW,
		/** 普通优先级 */
		NORMAL,
		/** 高优先级 */
		HIGH,
		/** 立即执行任务 */
		IMMEDIATE
	}

	/**
	 * 任务执行信息描述
	 * 
	 * @param <Data>
	 *            数据类型
	 */
	private static class TaskMessage<Data> {
		/** 任务 */
		final AsyncTask task;
		/** 任务数据 */
		final Data[] data;

		/**
		 * 创建任务执行信息描述
		 * 
		 * @param task
		 *            任务
		 * @param data
		 *            任务数据
		 */
		@SafeVarargs
		TaskMessage(AsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}

		/**
		 * 创建任务执行信息描述描述
		 * 
		 * @param task
		 *            任务
		 */
		TaskMessage(AsyncTask task) {
			this.task = task;
			this.data = null;
		}
	}

	/**
	 * 主线程Handler
	 */
	private static class MainHandler extends Handler {
		/**
		 * 创建主线程Handler
		 */
		public MainHandler() {
			// Bound to the main looper, so every callback below runs on the UI thread whichever
			// thread loads this class.
			super(Looper.getMainLooper());
		}

		/**
		 * 信息响应
		 * 
		 * @param msg
		 *            信息
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Codes 1, 2 and 3 must match publishStart, publishProgress and publishResult.
			final TaskMessage data = (TaskMessage) msg.obj;
			switch (msg.what) {
			case 1:
				data.task.onStart();
				break;
			case 2:
				data.task.onProgress(data.data);
				break;
			case 3:
				// A result message always carries exactly one element.
				data.task.finish(data.data[0]);
				break;
			}
		}
	}

	/**
	 * 创建任务
	 */
	public AsyncTask() {
	}

	/**
	 * 设置序号
	 * 
	 * @param sequence
	 *            序号
	 */
	final void setSequence(int sequence) {
		mSequence = sequence;
	}

	/**
	 * 取消任务
	 */
	public void cancel() {
		// This only sets a flag and does not interrupt. The worker checks it before
		// doInBackground, and finish checks it again on the main thread.
		mCancelled.set(true);
	}

	/**
	 * 比较优先级
	 * 
	 * @param task
	 *            任务
	 * @return 优先级高于它返回1，低于它返回-1，优先级相同时按序号比较
	 */
	@Override
	public final int compareTo(AsyncTask<Param, Progress, Result> task) {
		// A higher priority compares greater. With equal priority, the lower sequence compares
		// smaller, so ties keep submission order.
		if (mPriority.ordinal() < task.mPriority.ordinal()) {
			return -1;
		} else if (mPriority.ordinal() > task.mPriority.ordinal()) {
			return 1;
		} else if (mSequence < task.mSequence) {
			return -1;
		} else if (mSequence > task.mSequence) {
			return 1;
		}
		return 0;
	}

	/**
	 * 执行逻辑<这个方法运行在工作线程上>
	 * 
	 * @param params
	 *            任务参数
	 * @return 任务结果
	 */
	protected abstract Result doInBackground(Param... params);

	/**
	 * 使用默认线程池执行异步任务
	 * 
	 * @param params
	 *            任务参数
	 */
	@SafeVarargs
	public final void execute(Param... params) {
		executeOnExecutor(sDefaultExecutor, params);
	}

	/**
	 * 使用指定线程池执行异步任务
	 * 
	 * @param exec
	 *            指定线程池
	 * @param params
	 *            任务参数
	 * @return 当前任务
	 */
	@SafeVarargs
	public final AsyncTask<Param, Progress, Result> executeOnExecutor(ThreadExecutor exec, Param... params) {
		// Only a PENDING task may be submitted. A second execute throws, whether the task is
		// running or finished.
		if (mStatus != Status.PENDING) {
			switch (mStatus) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
			default:
				break;
			}
		}
		// 改变状态
		mStatus = Status.RUNNING;
		// 保存参数
		mParams = params;
		// 执行准备
		onPreExecute();
		// 提交到线程池
		exec.submit(this);
		return this;
	}

	/**
	 * 完成任务<这个方法运行在主线程上>
	 * 
	 * @param result
	 *            任务结果
	 */
	protected final void finish(Result result) {
		// If the task was cancelled at any point before delivery, onCancelled replaces onResult,
		// even when doInBackground already completed. Status becomes FINISHED only after the
		// callback.
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onResult(result);
		}
		mStatus = Status.FINISHED;
	}

	/**
	 * @return 获取优先级
	 */
	public final Priority getPriority() {
		return mPriority;
	}

	/**
	 * @return the tag
	 */
	public final Object getTag() {
		return mTag;
	}

	/**
	 * @return 是否已经取消
	 */
	public final boolean isCancelled() {
		return mCancelled.get();
	}

	/**
	 * @return 是否任务已完成
	 */
	public final boolean isFinished() {
		return mStatus == Status.FINISHED;
	}

	/**
	 * 任务取消回调<这个方法在finish销毁中调用><这个方法运行在主线程上>
	 * <p>
	 * 取消结束了一个异步任务。 如果这个方法被调用，那么onResult就不会调用
	 * </p>
	 * 
	 * @param result
	 *            任务结果
	 */
	@SuppressWarnings("unused")
	protected void onCancelled(Result result) {

	}

	/**
	 * 准备回调<这个方法运行在调用execute的线程上>
	 */
	protected void onPreExecute() {

	}

	/**
	 * 进度更新回调<这个方法运行在主线程上>
	 * 
	 * @param progress
	 *            进度值
	 */
	@SuppressWarnings("unused")
	protected void onProgress(Progress... progress) {

	}

	/**
	 * 任务结束回调<这个方法运行在主线程上>
	 * 
	 * @param value
	 *            结果数据
	 */
	@SuppressWarnings("unused")
	protected void onResult(Result value) {

	}

	/**
	 * 启动任务回调<这个方法运行在主线程上>
	 */
	protected void onStart() {

	}

	/**
	 * 更新进度，可调用在任务类中
	 * 
	 * @param values
	 *            进度值
	 */
	@SuppressWarnings("unchecked")
	@SafeVarargs
	public final void publishProgress(Progress... values) {
		// Progress is posted, not delivered synchronously, so onProgress runs later on the main
		// thread.
		sHandler.obtainMessage(2, new TaskMessage<Progress>(this, values)).sendToTarget();
	}

	/**
	 * 更新结果，可调用在任务类中
	 * 
	 * @param values
	 *            结果数据
	 */
	protected final void publishResult(Result values) {
		sHandler.obtainMessage(3, new TaskMessage<Result>(this, values)).sendToTarget();
	}

	/**
	 * 启动任务，可调用在任务类中
	 */
	protected final void publishStart() {
		// Posts code 1. The worker calls this before its cancellation check, so onStart also runs
		// for cancelled tasks.
		sHandler.obtainMessage(1, new TaskMessage<Result>(this)).sendToTarget();
	}

	/**
	 * @param priority
	 *            优先级
	 */
	public final void setPriority(Priority priority) {
		mPriority = priority;
	}

	/**
	 * @param mTag
	 *            mTag to set
	 */
	public final void setTag(Object mTag) {
		this.mTag = mTag;
	}
}
