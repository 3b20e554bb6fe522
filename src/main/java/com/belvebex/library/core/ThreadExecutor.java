/*
 * Runs AsyncTasks on its own daemon worker threads, which take tasks from one shared priority
 * queue. submit stamps each task with an increasing sequence number, queues it, and may start
 * another worker. completeTask hands a result to the task's publishResult. removeIdleWorker
 * decides whether an idle worker may leave the pool, and getAliveTime and getTimeUnit expose the
 * idle timeout.
 */
package com.belvebex.library.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 任务线程池：任务按优先级从高到低、同优先级按提交顺序交给工作线程执行
 */
public class ThreadExecutor {
	/** 核心线程数 */
	private final int corePoolSize;
	/** 最大线程数 */
	private final int maxPoolSize;
	/** 空闲线程存活时间 */
	private final long aliveTime;
	/** 存活时间单位 */
	private final TimeUnit timeUnit;
	/** 任务队列 */
	private final BlockingQueue<AsyncTask<?, ?, ?>> queue;
	/** 工作线程 */
	private final List<WorkerThread> workers = new ArrayList<>();
	/** 任务序号 */
	private int sequence;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ThreadExecutor(int corePoolSize, int maxPoolSize, long aliveTime, TimeUnit timeUnit) {
		this.corePoolSize = corePoolSize;
		// Max is raised to at least core: (4, 2) gives a max of 4.
		this.maxPoolSize = Math.max(corePoolSize, maxPoolSize);
		this.aliveTime = aliveTime;
		this.timeUnit = timeUnit;
		// Higher priority comes out first because b is compared to a; equal priorities fall back
		// to the tasks' own compareTo, which is fed by the sequence stamped in submit.
		this.queue = new PriorityBlockingQueue<>(11, (a, b) -> {
			int priority = b.getPriority().compareTo(a.getPriority());
			return priority != 0 ? priority : ((AsyncTask) a).compareTo(b);
		});
	}

	public static ThreadExecutor newFixedThreadPool(int corePoolSize, int maxPoolSize) {
		return new ThreadExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS);
	}

	public long getAliveTime() {
		return aliveTime;
	}

	public TimeUnit getTimeUnit() {
		return timeUnit;
	}

	/**
	 * 提交任务，线程不足时启动新的工作线程
	 */
	public synchronized void submit(AsyncTask<?, ?, ?> task) {
		// Incremented under the method's lock, so the numbers are unique within one executor.
		task.setSequence(sequence++);
		queue.offer(task);
		// With core 2 and max 4, the first two submits each start a worker; after that, a new
		// worker starts only while more than one task is waiting in the queue, up to the fourth.
		if (workers.size() < corePoolSize || (workers.size() < maxPoolSize && queue.size() > 1)) {
			WorkerThread worker = new WorkerThread(this, queue);
			// Daemon threads do not keep the process alive.
			worker.setDaemon(true);
			workers.add(worker);
			worker.start();
		}
	}

	/**
	 * 任务完成，结果交给主线程
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	void completeTask(AsyncTask task, Object result) {
		task.publishResult(result);
	}

	/**
	 * 空闲超时的工作线程在超出核心线程数时退出
	 */
	synchronized boolean removeIdleWorker(WorkerThread worker) {
		// Workers are released only while the count exceeds core, so this path never shrinks the
		// pool below corePoolSize; true means the worker may exit.
		if (workers.size() > corePoolSize) {
			workers.remove(worker);
			return true;
		}
		return false;
	}
}
